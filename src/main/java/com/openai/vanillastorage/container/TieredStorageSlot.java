/*
 * Slot for storage that may hold more than an item's normal stack, with removals capped at one
 * normal stack.
 */
package com.openai.vanillastorage.container;

import java.util.Optional;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public final class TieredStorageSlot extends Slot {
    private final ImplementedContainer storage;

    public TieredStorageSlot(ImplementedContainer storage, int slot, int x, int y) {
        super(storage, slot, x, y);
        this.storage = storage;
    }
    @Override
    public int getMaxStackSize(ItemStack stack) {
        // The limit comes from the storage, not the item.
        return this.storage.getMaxStackSize(stack);
    }
    @Override
    public boolean mayPlace(ItemStack stack) {
        ItemStack stored = this.getItem();
        if (stored.isEmpty()) return true;
        // An oversized stack only accepts the same item with identical components.
        return stored.getCount() <= getMaxStackSize(stored) && (stored.getCount() <= stored.getMaxStackSize() || ItemStack.isSameItemSameComponents(stored, stack));
    }
    @Override
    public boolean allowModification(Player player) {
        // Modification follows pickup permission.
        return this.mayPickup(player);
    }
    @Override
    public Optional<ItemStack> tryRemove(int requested, int maximum, Player player) {
        // With 200 stored of a 64-stack item, one take removes at most 64.
        return super.tryRemove(requested, Math.min(maximum, this.getItem().getMaxStackSize()), player);
    }
}
