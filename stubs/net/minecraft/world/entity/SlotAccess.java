// Stand-in for Minecraft's net.minecraft.world.entity.SlotAccess (plain host for this mod's build and tests).
package net.minecraft.world.entity;

import net.minecraft.world.item.ItemStack;

public interface SlotAccess {
    ItemStack get();

    boolean set(ItemStack stack);
}
