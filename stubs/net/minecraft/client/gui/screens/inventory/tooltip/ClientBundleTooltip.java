// Stand-in for Minecraft's ClientBundleTooltip.
package net.minecraft.client.gui.screens.inventory.tooltip;

import net.minecraft.client.gui.Font;
import net.minecraft.world.item.component.BundleContents;

// Vanilla's bundle tooltip layout is not stood in for: it takes no room and draws nothing.
public class ClientBundleTooltip implements ClientTooltipComponent {
    public ClientBundleTooltip(BundleContents contents) {
    }

    @Override
    public int getHeight(Font font) {
        return 0;
    }

    @Override
    public int getWidth(Font font) {
        return 0;
    }
}
