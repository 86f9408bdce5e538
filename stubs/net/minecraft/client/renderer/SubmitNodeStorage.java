// Stand-in for Minecraft's SubmitNodeStorage.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.resources.model.sprite.SpriteId;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;

// Records each submitted model with its texture (or sprite); draws nothing.
public class SubmitNodeStorage implements SubmitNodeCollector {
    public final List<Submitted> submitted = new ArrayList<>();

    @Override
    public <S> void submitModel(Model<? super S> model, S state, PoseStack poseStack, Identifier texture, int lightCoords, int overlayCoords, int outlineColor, ModelFeatureRenderer.@Nullable CrumblingOverlay crumblingOverlay) {
        // The pose stack, outline colour and crumbling overlay are dropped, so no recorded entry
        // shows the transform or the break overlay.
        submitted.add(new Submitted(model, state, texture, null, lightCoords, overlayCoords));
    }

    @Override
    public <S> void submitModel(Model<? super S> model, S state, PoseStack poseStack, SpriteId sprite, int lightCoords, int overlayCoords, int outlineColor, ModelFeatureRenderer.@Nullable CrumblingOverlay crumblingOverlay) {
        submitted.add(new Submitted(model, state, null, sprite, lightCoords, overlayCoords));
    }

    public record Submitted(Model<?> model, Object state, @Nullable Identifier texture, @Nullable SpriteId sprite, int light, int overlay) {
    }
}
