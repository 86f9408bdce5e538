// Stand-in for Minecraft's Inventory.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

/** The 36 main slots; 0 to 8 are the hotbar. */
public class Inventory extends SimpleContainer {
    public final Player player;

    public Inventory(Player player) {
        super(36);
        this.player = player;
    }

    public NonNullList<ItemStack> getNonEquipmentItems() {
        return getItems();
    }

    public ItemStack getSelectedItem() {
        return getItem(0);
    }

    public void tick() {
    }

    /** Moves the stack into matching stacks, then empty slots; true when all of it went in. */
    public boolean add(ItemStack stack) {
        NonNullList<ItemStack> items = getItems();
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < items.size() && !stack.isEmpty(); i++) {
                ItemStack here = items.get(i);
                int room = getMaxStackSize(stack) - here.getCount();
                if (pass == 0 ? here.isEmpty() || !ItemStack.isSameItemSameComponents(here, stack) : !here.isEmpty()) continue;
                if (room <= 0) continue;
                if (here.isEmpty()) items.set(i, stack.split(room));
                else here.grow(stack.split(room).getCount());
            }
        }
        setChanged();
        return stack.isEmpty();
    }

    @Override
    public void setChanged() {
    }
}
