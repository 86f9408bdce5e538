// Stand-in for Minecraft's net.minecraft.world.inventory.ContainerInput (plain host for this mod's build and tests).
package net.minecraft.world.inventory;

public enum ContainerInput {
    PICKUP,
    QUICK_MOVE,
    SWAP,
    CLONE,
    THROW,
    QUICK_CRAFT,
    PICKUP_ALL
}
