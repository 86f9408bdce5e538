// Stand-in for Minecraft's net.minecraft.world.inventory.ClickAction (plain host for this mod's build and tests).
package net.minecraft.world.inventory;

public enum ClickAction {
    PRIMARY,
    SECONDARY
}
