// Stand-in for Minecraft's ContainerInput.
package net.minecraft.world.inventory;

public enum ContainerInput {
    PICKUP,
    QUICK_MOVE,
    SWAP,
    QUICK_CRAFT
}
