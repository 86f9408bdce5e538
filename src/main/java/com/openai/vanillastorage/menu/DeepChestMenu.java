/*
 * Builds a chest menu that replaces its storage slots with TieredStorageSlot whenever they belong
 * to an ImplementedContainer. It also refuses number-key swaps and drags on storage stacks at or
 * above the item's normal maximum, so oversized counts are kept away from vanilla swap and drag
 * handling.
 */
package com.openai.vanillastorage.menu;

import com.openai.vanillastorage.container.ImplementedContainer;
import com.openai.vanillastorage.container.TieredStorageSlot;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public final class DeepChestMenu extends ChestMenu {
    public DeepChestMenu(MenuType<ChestMenu> type, int id, Inventory inventory, ImplementedContainer storage, int rows) {
        super(type, id, inventory, storage, rows);
    }

    @Override
    protected Slot addSlot(Slot slot) {
        // Each container slot is rebuilt with its original container index and screen position;
        // player inventory slots pass through unchanged.
        if (slot.container instanceof ImplementedContainer storage) {
            return super.addSlot(new TieredStorageSlot(storage, slot.getContainerSlot(), slot.x, slot.y));
        }
        return super.addSlot(slot);
    }

    @Override
    public void clicked(int slotIndex, int button, ContainerInput click, Player player) {
        // ChestMenu adds the container slots before the player inventory, so indices below the
        // container size are storage slots. A swap on an oversized stack is dropped with no
        // action.
        if (click == ContainerInput.SWAP && slotIndex >= 0 && slotIndex < getContainer().getContainerSize()) {
            ItemStack stack = getSlot(slotIndex).getItem();
            if (stack.getCount() > stack.getMaxStackSize()) {
                return;
            }
        }
        super.clicked(slotIndex, button, click, player);
    }

    @Override
    public boolean canDragTo(Slot slot) {
        ItemStack stack = slot.getItem();
        // On tiered slots a drag is allowed only while the count is below the max stack size;
        // other slots defer to the superclass alone.
        return (!(slot instanceof TieredStorageSlot) || stack.getCount() < stack.getMaxStackSize()) && super.canDragTo(slot);
    }
}
