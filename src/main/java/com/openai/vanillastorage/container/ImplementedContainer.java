package com.openai.vanillastorage.container;

import com.openai.vanillastorage.block.StorageTier;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/**
 * A Container over getItems(). Each slot holds up to the tier's limit for its item.
 */
public interface ImplementedContainer extends Container {
    NonNullList<ItemStack> getItems();

    /**
     * The tier whose row count matches the container's size, e.g. 36 slots give COPPER.
     */
    default StorageTier getTier() {
        return StorageTier.fromRows(getContainerSize() / 9);
    }

    /**
     * The tier's limit for the item (StorageTier.stackLimit), used when loading and saving.
     */
    default int getSavedStackLimit(ItemStack stack) {
        return getTier().stackLimit(stack.getMaxStackSize());
    }

    /**
     * A slot holding more than its limit gives the excess to empty slots of this container. What
     * finds no empty slot stays where it is.
     */
    default void rebalanceLoadedStacks() {
        NonNullList<ItemStack> items = getItems();
        for (int slot = 0; slot < items.size(); slot++) {
            ItemStack stack = items.get(slot);
            int limit = getSavedStackLimit(stack);
            for (int other = 0; other < items.size() && stack.getCount() > limit; other++) {
                if (items.get(other).isEmpty()) {
                    items.set(other, stack.split(Math.min(limit, stack.getCount() - limit)));
                }
            }
        }
    }

    @Override
    default int getMaxStackSize(ItemStack stack) {
        return getSavedStackLimit(stack);
    }

    @Override
    default int getContainerSize() {
        return getItems().size();
    }

    @Override
    default boolean isEmpty() {
        return getItems().stream().allMatch(ItemStack::isEmpty);
    }

    @Override
    default ItemStack getItem(int slot) {
        return getItems().get(slot);
    }

    @Override
    default ItemStack removeItem(int slot, int count) {
        ItemStack removed = getItems().get(slot).split(count);
        if (!removed.isEmpty()) {
            setChanged();
        }
        return removed;
    }

    @Override
    default ItemStack removeItemNoUpdate(int slot) {
        return getItems().set(slot, ItemStack.EMPTY);
    }

    @Override
    default void setItem(int slot, ItemStack stack) {
        getItems().set(slot, stack);
        setChanged();
    }

    @Override
    default void clearContent() {
        getItems().replaceAll(stack -> ItemStack.EMPTY);
        setChanged();
    }
}
