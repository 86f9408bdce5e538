package com.openai.vanillastorage.client;

import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_1707;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_476;

@Environment(EnvType.CLIENT)
public class TieredChestScreen extends class_476 {
    private static final class_2960 TEXTURE = class_2960.method_60656("textures/gui/container/generic_54.png");

    public TieredChestScreen(class_1707 menu, class_1661 inventory, class_2561 title) {
        super(menu, inventory, title);
    }

    @Override
    protected void method_2389(class_332 graphics, float partialTick, int mouseX, int mouseY) {
        // Up to six rows, the super background is used unchanged. Taller menus are stitched
        // together from pieces of the 54-slot texture.
        if (field_2797.method_17388() <= 6) {
            super.method_2389(graphics, partialTick, mouseX, mouseY);
            return;
        }
        // Taller than vanilla: header, one repeated row strip per row, then the player inventory section
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        int x = field_2776;
        int y = field_2800;
        // Piece heights are 17 for the header, 18 per row and 96 for the inventory. Eight rows
        // give 17 + 8 * 18 + 96 = 257 pixels.
        graphics.method_25302(TEXTURE, x, y, 0, 0, 176, 17);
        y += 17;
        for (int i = 0; i < field_2797.method_17388(); i++) {
            graphics.method_25302(TEXTURE, x, y, 0, 17, 176, 18);
            y += 18;
        }
        graphics.method_25302(TEXTURE, x, y, 0, 126, 176, 96);
    }
}
