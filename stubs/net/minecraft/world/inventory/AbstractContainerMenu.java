// Stand-in for Minecraft's AbstractContainerMenu.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.world.Container;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.jspecify.annotations.Nullable;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    private final @Nullable MenuType<?> menuType;
    private ItemStack carried = ItemStack.EMPTY;
    /** How often broadcastChanges was called. */
    public int broadcastCount;
    private int quickcraftStatus;
    private int quickcraftType;
    private final Set<Slot> quickcraftSlots = new LinkedHashSet<>();

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        // The container id is dropped here, while Minecraft's menu keeps it as its containerId.
        this.menuType = menuType;
    }

    public MenuType<?> getType() {
        if (menuType == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
        return menuType;
    }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    public Slot getSlot(int index) {
        return slots.get(index);
    }

    public ItemStack getCarried() {
        return carried;
    }

    public void setCarried(ItemStack carried) {
        this.carried = carried;
    }

    /**
     * Only counts calls, where Minecraft's menu compares every slot and the carried stack and
     * sends the changes to its listeners.
     */
    public void broadcastChanges() {
        broadcastCount++;
    }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    public boolean canDragTo(Slot slot) {
        return true;
    }

    /** The carried stack goes back into the player's inventory; what does not fit drops. */
    public void removed(Player player) {
        // Leftovers go into the level's droppedItems list instead of being dropped by the player
        // as item entities, as in Minecraft.
        if (!carried.isEmpty() && !player.getInventory().add(carried)) player.level().droppedItems.add(carried);
        carried = ItemStack.EMPTY;
    }

    public void clicked(int slotIndex, int button, ContainerInput input, Player player) {
        if (input == ContainerInput.QUICK_CRAFT) {
            quickCraft(slotIndex, button, player);
            return;
        }
        if (quickcraftStatus != 0) {
            resetQuickCraft();
            return;
        }
        // Clicks outside the slot list do nothing, including the outside-window click that
        // Minecraft uses to drop the carried stack.
        if (slotIndex < 0 || slotIndex >= slots.size()) return;
        Slot slot = slots.get(slotIndex);
        switch (input) {
            case PICKUP -> pickup(slot, button == 0 ? ClickAction.PRIMARY : ClickAction.SECONDARY, player);
            case QUICK_MOVE -> {
                if (!slot.mayPickup(player)) return;
                ItemStack moved = quickMoveStack(player, slotIndex);
                while (!moved.isEmpty() && ItemStack.isSameItem(slot.getItem(), moved)) moved = quickMoveStack(player, slotIndex);
            }
            // Button 40, which Minecraft uses for the off hand, gets no special case in this
            // 36-slot inventory.
            case SWAP -> swap(slot, button, player);
            default -> {
            }
        }
    }

    private void pickup(Slot slot, ClickAction action, Player player) {
        ItemStack here = slot.getItem();
        ItemStack held = carried;
        // This access is empty, so item overrides cannot read or replace the carried stack as they
        // can through Minecraft's carried-slot access.
        SlotAccess carriedAccess = new SlotAccess() { };
        if (held.getItem().overrideStackedOnOther(held, slot, action, player)
                || here.getItem().overrideOtherStackedOnMe(here, held, slot, action, player, carriedAccess)) return;
        boolean primary = action == ClickAction.PRIMARY;
        if (here.isEmpty()) {
            if (!held.isEmpty()) carried = slot.safeInsert(held, primary ? held.getCount() : 1);
        } else if (slot.mayPickup(player)) {
            if (held.isEmpty()) {
                carried = slot.safeTake(primary ? here.getCount() : (here.getCount() + 1) / 2, Integer.MAX_VALUE, player);
            } else if (slot.mayPlace(held)) {
                if (ItemStack.isSameItemSameComponents(here, held)) {
                    carried = slot.safeInsert(held, primary ? held.getCount() : 1);
                } else if (held.getCount() <= slot.getMaxStackSize(held)) {
                    carried = here;
                    slot.setByPlayer(held);
                }
            } else if (ItemStack.isSameItemSameComponents(here, held)) {
                held.grow(slot.safeTake(here.getCount(), held.getMaxStackSize() - held.getCount(), player).getCount());
            }
        }
        slot.setChanged();
    }

    /** Swaps the slot with hotbar slot `hotbar`, honouring the slot's rules. */
    private void swap(Slot slot, int hotbar, Player player) {
        Inventory inventory = player.getInventory();
        ItemStack held = inventory.getItem(hotbar);
        ItemStack here = slot.getItem();
        if (held.isEmpty() && here.isEmpty()) return;
        if (held.isEmpty()) {
            if (!slot.mayPickup(player)) return;
            inventory.setItem(hotbar, here);
            slot.setByPlayer(ItemStack.EMPTY);
        } else if (here.isEmpty() || slot.mayPickup(player)) {
            if (!slot.mayPlace(held)) return;
            int max = slot.getMaxStackSize(held);
            if (held.getCount() > max) {
                slot.setByPlayer(held.split(max));
                if (!here.isEmpty() && !inventory.add(here)) player.level().droppedItems.add(here);
            } else {
                inventory.setItem(hotbar, here);
                slot.setByPlayer(held);
            }
        }
    }

    /** Drag: header (button & 3) 0 starts, 1 adds a slot, 2 spreads the carried stack; type (button >> 2 & 3) 0 even, 1 one each. */
    private void quickCraft(int slotIndex, int button, Player player) {
        int previous = quickcraftStatus;
        quickcraftStatus = button & 3;
        if ((previous != 1 || quickcraftStatus != 2) && previous != quickcraftStatus || carried.isEmpty()) {
            resetQuickCraft();
        } else if (quickcraftStatus == 0) {
            quickcraftType = button >> 2 & 3;
            // Type 2 is always refused, though Minecraft allows it for players with infinite
            // materials.
            if (quickcraftType <= 1) {
                quickcraftStatus = 1;
                quickcraftSlots.clear();
            } else {
                resetQuickCraft();
            }
        } else if (quickcraftStatus == 1) {
            Slot slot = slots.get(slotIndex);
            if (canItemQuickReplace(slot, carried, true) && slot.mayPlace(carried)
                    && carried.getCount() > quickcraftSlots.size() && canDragTo(slot)) quickcraftSlots.add(slot);
        } else {
            if (quickcraftSlots.size() == 1) {
                Slot slot = quickcraftSlots.iterator().next();
                resetQuickCraft();
                clicked(slot.index, quickcraftType, ContainerInput.PICKUP, player);
                return;
            }
            ItemStack source = carried.copy();
            int left = carried.getCount();
            int each = quickcraftType == 0 ? left / Math.max(1, quickcraftSlots.size()) : 1;
            for (Slot slot : quickcraftSlots) {
                if (left <= 0 || !canItemQuickReplace(slot, carried, true) || !slot.mayPlace(carried) || !canDragTo(slot)) continue;
                int have = slot.getItem().getCount();
                int put = Math.min(Math.min(each, left) + have, Math.min(source.getMaxStackSize(), slot.getMaxStackSize(source)));
                if (put <= have) continue;
                left -= put - have;
                slot.setByPlayer(source.copyWithCount(put));
            }
            carried = source.copyWithCount(left);
            resetQuickCraft();
        }
    }

    private void resetQuickCraft() {
        quickcraftStatus = 0;
        quickcraftSlots.clear();
    }

    private static boolean canItemQuickReplace(@Nullable Slot slot, ItemStack stack, boolean ignoreSize) {
        if (slot == null || !slot.hasItem()) return true;
        return ItemStack.isSameItemSameComponents(stack, slot.getItem())
                && slot.getItem().getCount() + (ignoreSize ? 0 : stack.getCount()) <= stack.getMaxStackSize();
    }

    /** Moves the stack into slots start (inclusive) to end (exclusive): matching stacks first, then empty slots. */
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++) {
            for (int n = 0; n < end - start && !stack.isEmpty(); n++) {
                Slot slot = slots.get(reverse ? end - 1 - n : start + n);
                ItemStack here = slot.getItem();
                if (!slot.mayPlace(stack) || (pass == 0 ? here.isEmpty() || !ItemStack.isSameItemSameComponents(here, stack) : !here.isEmpty())) continue;
                int room = slot.getMaxStackSize(stack) - here.getCount();
                if (room <= 0) continue;
                if (here.isEmpty()) {
                    slot.setByPlayer(stack.split(room));
                } else {
                    here.grow(stack.split(room).getCount());
                    slot.setChanged();
                }
                moved = true;
            }
        }
        return moved;
    }

    /** Comparator output: 0 when empty, else 1 + floor(14 * average fill). */
    public static int getRedstoneSignalFromContainer(@Nullable Container container) {
        if (container == null || container.getContainerSize() == 0) return 0;
        float fill = 0;
        boolean any = false;
        for (int i = 0; i < container.getContainerSize(); i++) {
            ItemStack stack = container.getItem(i);
            if (stack.isEmpty()) continue;
            fill += (float) stack.getCount() / container.getMaxStackSize(stack);
            any = true;
        }
        return any ? 1 + (int) Math.floor(14 * fill / container.getContainerSize()) : 0;
    }
}
