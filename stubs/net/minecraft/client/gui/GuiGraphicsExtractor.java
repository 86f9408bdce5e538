// Stand-in for Minecraft's GuiGraphicsExtractor.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

// Records each blit, fill, item, item decoration and text it is asked for; draws nothing.
public class GuiGraphicsExtractor {
    public final List<Blit> blits = new ArrayList<>();
    public final List<Fill> fills = new ArrayList<>();
    public final List<ItemAt> items = new ArrayList<>();
    public final List<ItemAt> decorations = new ArrayList<>();
    public final List<Text> texts = new ArrayList<>();

    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height, int texW, int texH) {
        blits.add(new Blit(pipeline, texture, x, y, u, v, width, height, texW, texH));
    }

    public void fill(int x0, int y0, int x1, int y1, int color) {
        fills.add(new Fill(x0, y0, x1, y1, color));
    }

    public void item(ItemStack stack, int x, int y) {
        items.add(new ItemAt(stack, x, y));
    }

    /**
     * The font is dropped here and in text, so records cannot show which font was passed.
     */
    public void itemDecorations(Font font, ItemStack stack, int x, int y) {
        decorations.add(new ItemAt(stack, x, y));
    }

    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        texts.add(new Text(text, x, y, color, shadow));
    }

    public record Blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height, int texW, int texH) {
    }

    public record Fill(int x0, int y0, int x1, int y1, int color) {
    }

    public record ItemAt(ItemStack stack, int x, int y) {
    }

    public record Text(String text, int x, int y, int color, boolean shadow) {
    }
}
