// Stand-in for Fabric API's FabricCreativeModeTabOutput.
package net.fabricmc.fabric.api.creativetab.v1;

import java.util.List;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

public class FabricCreativeModeTabOutput implements CreativeModeTab.Output {
    private final List<ItemStack> displayStacks;

    public FabricCreativeModeTabOutput(List<ItemStack> displayStacks) {
        this.displayStacks = displayStacks;
    }

    /**
     * Only the display list is filled, never a search tab list.
     */
    @Override
    public void accept(ItemStack stack) {
        displayStacks.add(stack);
    }
}

