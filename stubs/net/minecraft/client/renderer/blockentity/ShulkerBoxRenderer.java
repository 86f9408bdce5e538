// Stand-in for Minecraft's ShulkerBoxRenderer.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.state.ShulkerBoxRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.sprite.SpriteId;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.ShulkerBoxBlock;
import net.minecraft.world.level.block.entity.ShulkerBoxBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public class ShulkerBoxRenderer implements BlockEntityRenderer<ShulkerBoxBlockEntity, ShulkerBoxRenderState> {
    private static final Identifier ATLAS = Identifier.withDefaultNamespace("textures/atlas/shulker_boxes.png");
    // Posed with the lid progress.
    private final Model<Float> model;

    public ShulkerBoxRenderer(BlockEntityRendererProvider.Context context) {
        // A bare model with no parts, so the lid progress it is posed with moves nothing here.
        this.model = new Model<>(context.bakeLayer(ModelLayers.SHULKER_BOX)) {
        };
    }

    @Override
    public ShulkerBoxRenderState createRenderState() {
        return new ShulkerBoxRenderState();
    }

    @Override
    public void extractRenderState(ShulkerBoxBlockEntity blockEntity, ShulkerBoxRenderState state, float partialTicks, Vec3 cameraPosition, ModelFeatureRenderer.@Nullable CrumblingOverlay breakProgress) {
        BlockEntityRenderer.super.extractRenderState(blockEntity, state, partialTicks, cameraPosition, breakProgress);
        BlockState blockState = blockEntity.getBlockState();
        state.direction = blockState.hasProperty(ShulkerBoxBlock.FACING) ? blockState.getValue(ShulkerBoxBlock.FACING) : Direction.UP;
        state.color = blockEntity.getColor();
        state.progress = blockEntity.getProgress(partialTicks);
    }

    @Override
    public void submit(ShulkerBoxRenderState state, PoseStack poseStack, SubmitNodeCollector submitNodeCollector, CameraRenderState camera) {
        // The one place the sprite is chosen: undyed boxes use entity/shulker/shulker.
        SpriteId sprite = new SpriteId(ATLAS, Identifier.withDefaultNamespace(state.color == null ? "entity/shulker/shulker" : "entity/shulker/shulker_" + state.color.getSerializedName()));
        // The pose stack is passed on untouched and state.direction goes unused, while the game
        // turns the box to its facing before submitting.
        submitNodeCollector.submitModel(model, state.progress, poseStack, sprite, state.lightCoords, OverlayTexture.NO_OVERLAY, 0, null);
    }
}
