package com.openai.vanillastorage.client.tooltip;

import com.openai.vanillastorage.item.TieredBundleTooltip;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_5684;

@Environment(EnvType.CLIENT)
public final class TieredBundleClientTooltip implements class_5684 {
    private static final int COLS = 4, CELL = 20;
    private final List<class_1799> items;
    private final int capacity;
    private final int occupied;

    public TieredBundleClientTooltip(TieredBundleTooltip t) {
        this.items = t.contents().method_59707().toList();
        this.capacity = t.capacity();
        // The contents value is scaled by 64 and rounded, so 0.5 gives 32.
        this.occupied = (int) Math.round(t.contents().method_57428().doubleValue() * 64.0);
    }

    /**
     * At most 12 stacks are shown, in up to 4 columns. Twelve give 4 by 3, three give 3 by 1, and
     * none give 0 rows.
     */
    private int shown() { return Math.min(items.size(), 12); }
    private int cols() { return Math.min(COLS, shown()); }
    /**
     * The zero check keeps an empty bundle from dividing by cols(), which is 0 then.
     */
    private int rows() { return shown() == 0 ? 0 : (shown() + cols() - 1) / cols(); }

    /**
     * The extra 14 pixels hold the count line, which is drawn 3 pixels below the grid.
     */
    @Override public int method_32661() { return rows() * CELL + 14; }
    @Override public int method_32664(class_327 font) { return Math.max(cols() * CELL, font.method_1727(occupied + "/" + capacity) + 4); }

    @Override public void method_32666(class_327 font, int x, int y, class_332 g) {
        for (int slot = 0; slot < shown(); slot++) {
            int xx = x + (slot % cols()) * CELL;
            int yy = y + (slot / cols()) * CELL;
            g.method_25294(xx, yy, xx + 19, yy + 19, 0xFF555555);
            g.method_25294(xx + 1, yy + 1, xx + 18, yy + 18, slot < shown() ? 0xFF333333 : 0xFF444444);
            if (slot < shown()) {
                class_1799 item = items.get(slot);
                g.method_51427(item, xx + 1, yy + 1);
                g.method_51431(font, item, xx + 1, yy + 1);
            }
        }
        String count = occupied + "/" + capacity;
        // The count text is right-aligned to the tooltip width.
        g.method_51433(font, count, x + method_32664(font) - font.method_1727(count), y + rows() * CELL + 3, 0xFFFFFF, true);
        // With more than 12 stacks, the hidden number is shown at the left. Fifteen stacks show
        // "+3".
        if (items.size() > shown()) {
            String more = "+" + (items.size() - shown());
            g.method_51433(font, more, x, y + rows() * CELL + 3, 0xAAAAAA, true);
        }
    }
}
