/*
 * Draws the background of chest-style menus. It defers to the vanilla container screen for six
 * rows or fewer; above that it stitches a taller background out of pieces of the generic_54
 * texture.
 */
package com.openai.vanillastorage.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ChestMenu;

@Environment(EnvType.CLIENT)
public class TieredChestScreen extends ContainerScreen {
    private static final Identifier TEXTURE = Identifier.withDefaultNamespace("textures/gui/container/generic_54.png");

    public TieredChestScreen(ChestMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // Up to six rows fit the stock background, so only larger menus reach the drawing below.
        // For 8 rows, the header covers y offsets 0 to 17 and the rows 17 to 161, then the
        // inventory section runs to 257.
        if (menu.getRowCount() <= 6) {
            super.extractBackground(graphics, mouseX, mouseY, partialTick);
            return;
        }
        // Taller than vanilla: header, one repeated row strip per row, then the player inventory section
        int x = leftPos;
        int y = topPos;
        graphics.blit(RenderPipelines.GUI_TEXTURED, TEXTURE, x, y, 0, 0, 176, 17, 256, 256);
        y += 17;
        for (int i = 0; i < menu.getRowCount(); i++) {
            graphics.blit(RenderPipelines.GUI_TEXTURED, TEXTURE, x, y, 0, 17, 176, 18, 256, 256);
            y += 18;
        }
        // The player inventory section is the 96-pixel band starting at v 126 of the texture,
        // placed directly after the last row strip.
        graphics.blit(RenderPipelines.GUI_TEXTURED, TEXTURE, x, y, 0, 126, 176, 96, 256, 256);
    }
}
