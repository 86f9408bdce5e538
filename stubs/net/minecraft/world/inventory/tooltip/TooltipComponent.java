// Stand-in for Minecraft's net.minecraft.world.inventory.tooltip.TooltipComponent (plain host for this mod's build and tests).
package net.minecraft.world.inventory.tooltip;

public interface TooltipComponent {
}
