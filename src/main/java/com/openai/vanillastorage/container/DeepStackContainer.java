/*
 * Fixed-size item container whose slots can exceed normal stacks: any stackable item gets the
 * configured limit, unstackable items stay at one, and change notification and player validity
 * checks do nothing.
 */
package com.openai.vanillastorage.container;

import com.openai.vanillastorage.block.StorageTier;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class DeepStackContainer implements ImplementedContainer {
    private final NonNullList<ItemStack> items;
    private final int stackLimit;

    public DeepStackContainer(final int size, final int stackLimit) {
        // Slots start as ItemStack.EMPTY, not null.
        this.items = NonNullList.withSize(size, ItemStack.EMPTY);
        this.stackLimit = stackLimit;
    }

    /**
     * Sized and limited by the tier, as the client menus built by ModMenuTypes need.
     */
    public DeepStackContainer(final StorageTier tier) {
        this(tier.slots(), tier.stackSize());
    }

    @Override
    public NonNullList<ItemStack> getItems() {
        return this.items;
    }

    @Override
    public int getMaxStackSize() {
        return this.stackLimit;
    }

    @Override
    public int getMaxStackSize(final ItemStack stack) {
        // With stackLimit 256, an item normally stacking to 64 may reach 256, while one capped at
        // 1 stays 1.
        return stack.getMaxStackSize() > 1 ? this.stackLimit : 1;
    }

    @Override
    public void setChanged() {
    }

    @Override
    public boolean stillValid(final Player player) {
        return true;
    }
}
