/*
 * Shows a bundle tooltip as a grid of up to twelve item cells, four per row, with an
 * occupied/capacity count underneath and a +N note for items beyond twelve. getHeight and getWidth
 * use the same shown, cols and rows helpers that extractImage uses to place cells, so the reported
 * size and the drawing stay in step.
 */
package com.openai.vanillastorage.client.tooltip;

import com.openai.vanillastorage.item.TieredBundleTooltip;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.world.item.ItemStack;

import org.apache.commons.lang3.math.Fraction;

@Environment(EnvType.CLIENT)
public final class TieredBundleClientTooltip implements ClientTooltipComponent {
    private static final int COLS = 4, CELL = 20;
    private final List<ItemStack> items;
    private final int capacity;
    private final int occupied;

    public TieredBundleClientTooltip(TieredBundleTooltip tooltip) {
        this.items = tooltip.contents().itemCopies().toList();
        this.capacity = tooltip.capacity();
        // The weight fraction is scaled by 64 and rounded, so a weight of 1/2 shows 32; a weight
        // with no result counts as zero.
        this.occupied = (int) Math.round(tooltip.contents().weight().result().orElse(Fraction.ZERO).doubleValue() * 64.0);
    }

    private int shown() { return Math.min(items.size(), 12); }
    private int cols() { return Math.min(COLS, shown()); }
    /**
     * Rows round up, and the column count shrinks for small bundles. Two items give 2 columns and
     * 1 row, and 7 give 4 columns and 2 rows. Fifteen are capped at 12, giving 4 columns and 3
     * rows. An empty bundle returns 0 rows before cols() could be used as a zero divisor.
     */
    private int rows() { return shown() == 0 ? 0 : (shown() + cols() - 1) / cols(); }

    /**
     * The 14 extra pixels hold the count line under the grid. The width is at least the count text
     * plus 4, so an empty or narrow grid still fits the count.
     */
    @Override public int getHeight(Font font) { return rows() * CELL + 14; }
    @Override public int getWidth(Font font) { return Math.max(cols() * CELL, font.width(occupied + "/" + capacity) + 4); }

    @Override public void extractImage(Font font, int x, int y, int width, int height, GuiGraphicsExtractor g) {
        for (int slot = 0; slot < shown(); slot++) {
            int cellX = x + (slot % cols()) * CELL;
            int cellY = y + (slot / cols()) * CELL;
            // Each cell is a 19-pixel square with a one-pixel border drawn first and a 17-pixel
            // inner fill drawn over it, spaced CELL apart. The item sits one pixel in from the
            // corner.
            g.fill(cellX, cellY, cellX + 19, cellY + 19, 0xFF555555);
            g.fill(cellX + 1, cellY + 1, cellX + 18, cellY + 18, slot < shown() ? 0xFF333333 : 0xFF444444);
            if (slot < shown()) {
                ItemStack item = items.get(slot);
                g.item(item, cellX + 1, cellY + 1);
                g.itemDecorations(font, item, cellX + 1, cellY + 1);
            }
        }
        String count = occupied + "/" + capacity;
        // The count is right-aligned to the reported width and the +N note is left-aligned, both 3
        // pixels below the last row.
        g.text(font, count, x + getWidth(font) - font.width(count), y + rows() * CELL + 3, 0xFFFFFFFF, true);
        if (items.size() > shown()) {
            String more = "+" + (items.size() - shown());
            g.text(font, more, x, y + rows() * CELL + 3, 0xFFAAAAAA, true);
        }
    }
}
