// Stand-in for Minecraft's ContainerHelper.
package net.minecraft.world;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/** The "Items" list: one child per non-empty slot with int "Slot" and the stack under "Item". */
public class ContainerHelper {
    public static void saveAllItems(ValueOutput output, NonNullList<ItemStack> items) {
        ValueOutput.ValueOutputList list = output.childrenList("Items");
        for (int slot = 0; slot < items.size(); slot++) {
            ItemStack stack = items.get(slot);
            if (!stack.isEmpty()) {
                ValueOutput child = list.addChild();
                child.putInt("Slot", slot);
                child.store("Item", ItemStack.CODEC, stack);
            }
        }
    }

    /** Slots out of range are skipped; slots not in the list are left as they are. */
    public static void loadAllItems(ValueInput input, NonNullList<ItemStack> items) {
        input.childrenList("Items").ifPresent(list -> {
            for (ValueInput child : list) {
                int slot = child.getIntOr("Slot", -1);
                if (slot >= 0 && slot < items.size()) {
                    child.read("Item", ItemStack.CODEC).ifPresent(stack -> items.set(slot, stack));
                }
            }
        });
    }
}
