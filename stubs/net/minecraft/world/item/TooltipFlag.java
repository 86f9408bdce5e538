// Stand-in for Minecraft's net.minecraft.world.item.TooltipFlag (plain host for this mod's build and tests).
package net.minecraft.world.item;

public interface TooltipFlag {
    TooltipFlag NORMAL = new TooltipFlag() { };
}
