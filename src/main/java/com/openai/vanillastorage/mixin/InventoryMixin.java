/*
 * While the player has a chest menu open on a TieredStorageBlockEntity or DeepStackContainer, this
 * runs at the end of each inventory tick and breaks up player stacks that are over their item's
 * max stack size. For each such slot it first adds up the free room in the other player slots and
 * in the storage. Only if the whole surplus fits does it trim the slot and hand the surplus out,
 * in order: to matching player stacks, empty player slots, matching storage stacks, then empty
 * storage slots.
 */
package com.openai.vanillastorage.mixin;

import com.openai.vanillastorage.block.entity.TieredStorageBlockEntity;
import com.openai.vanillastorage.container.DeepStackContainer;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Inventory.class)
public abstract class InventoryMixin {
    @Shadow
    @Final
    public Player player;

    @Shadow
    public abstract NonNullList<ItemStack> getNonEquipmentItems();

    @Shadow
    public abstract void setChanged();

    @Inject(method = "tick", at = @At("TAIL"))
    private void storageTiers$enforcePortableLimits(CallbackInfo ci) {
        // Any other menu, or no open menu, ends the check here; the pattern binds chestMenu for
        // the storage lookup.
        if (!(player.containerMenu instanceof ChestMenu chestMenu)) {
            return;
        }
        Container storage = chestMenu.getContainer();
        if (!(storage instanceof TieredStorageBlockEntity) && !(storage instanceof DeepStackContainer)) {
            return;
        }

        // Oversized stacks taken out of the storage are split back to vanilla limits
        NonNullList<ItemStack> playerItems = getNonEquipmentItems();
        for (int i = 0; i < playerItems.size(); i++) {
            ItemStack stack = playerItems.get(i);
            // Only oversized stacks go on, e.g. 200 of an item with limit 64 gives an excess of
            // 136.
            if (stack.isEmpty() || stack.getCount() <= stack.getMaxStackSize()) {
                continue;
            }

            int vanillaLimit = stack.getMaxStackSize();
            int excess = stack.getCount() - vanillaLimit;
            int available = 0;

            // An empty player slot adds the full vanilla limit; a matching slot adds what it
            // lacks, e.g. 50 of 64 adds 14.
            for (int j = 0; j < playerItems.size(); j++) {
                if (j == i) continue;
                ItemStack other = playerItems.get(j);
                if (other.isEmpty()) {
                    available += vanillaLimit;
                } else if (ItemStack.isSameItemSameComponents(stack, other)) {
                    available += Math.max(0, vanillaLimit - other.getCount());
                }
            }

            // Storage room uses the storage's own per-stack limit, which may be above the vanilla
            // one.
            for (int j = 0; j < storage.getContainerSize(); j++) {
                ItemStack other = storage.getItem(j);
                if (other.isEmpty()) {
                    available += storage.getMaxStackSize(stack);
                } else if (ItemStack.isSameItemSameComponents(stack, other)) {
                    available += Math.max(0, storage.getMaxStackSize(other) - other.getCount());
                }
            }

            // Only redistribute when the whole excess fits somewhere
            if (available < excess) {
                // The oversized stack is left whole, so the check repeats on the next tick.
                continue;
            }

            // The slot is trimmed only after room is confirmed, so no items are dropped.
            stack.setCount(vanillaLimit);
            int left = excess;

            // Matching stacks are topped up before empty slots are used, so existing stacks merge
            // first.
            for (int j = 0; j < playerItems.size() && left > 0; j++) {
                if (i == j) continue;
                ItemStack other = playerItems.get(j);
                if (other.isEmpty() || !ItemStack.isSameItemSameComponents(stack, other)) continue;
                int move = Math.min(left, Math.max(0, vanillaLimit - other.getCount()));
                other.grow(move);
                left -= move;
            }

            for (int j = 0; j < playerItems.size() && left > 0; j++) {
                if (!playerItems.get(j).isEmpty()) continue;
                int move = Math.min(left, vanillaLimit);
                // Each empty slot gets a copy of at most one vanilla-sized stack.
                playerItems.set(j, stack.copyWithCount(move));
                left -= move;
            }

            for (int j = 0; j < storage.getContainerSize() && left > 0; j++) {
                ItemStack other = storage.getItem(j);
                if (other.isEmpty() || !ItemStack.isSameItemSameComponents(stack, other)) continue;
                int move = Math.min(left, Math.max(0, storage.getMaxStackSize(other) - other.getCount()));
                other.grow(move);
                storage.setChanged();
                left -= move;
            }

            for (int j = 0; j < storage.getContainerSize() && left > 0; j++) {
                if (!storage.getItem(j).isEmpty()) continue;
                // An empty storage slot can take up to the storage's own limit, so one slot may
                // absorb more than a vanilla stack.
                int move = Math.min(left, storage.getMaxStackSize(stack));
                storage.setItem(j, stack.copyWithCount(move));
                left -= move;
            }

            // The fill loops walk the same slots the room count covered, so any surplus still left
            // here stops the tick with an exception.
            if (left != 0) {
                throw new IllegalStateException("Storage Tiers inventory normalization mismatch");
            }

            setChanged();
        }
    }
}
