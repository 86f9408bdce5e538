// Stand-in for Minecraft's BundleMouseActions.
package net.minecraft.client.gui;

import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Items;

public class BundleMouseActions {
    // Mixin target: scroll selection applies only to slots holding the vanilla bundle.
    public boolean matches(Slot slot) {
        return slot.getItem().is(Items.BUNDLE);
    }
}
