// Stand-in for Minecraft's GuiGraphicsExtractor.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;

// Records each blit it is asked for; draws nothing.
public class GuiGraphicsExtractor {
    public final List<Blit> blits = new ArrayList<>();

    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height, int texW, int texH) {
        blits.add(new Blit(pipeline, texture, x, y, u, v, width, height, texW, texH));
    }

    public record Blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height, int texW, int texH) {
    }
}
