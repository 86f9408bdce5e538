// Stand-in for Minecraft's ClientBundleTooltip.
package net.minecraft.client.gui.screens.inventory.tooltip;

import net.minecraft.world.item.component.BundleContents;

public class ClientBundleTooltip implements ClientTooltipComponent {
    private final BundleContents contents;

    public ClientBundleTooltip(BundleContents contents) {
        this.contents = contents;
    }

    public BundleContents contents() {
        return contents;
    }
}
