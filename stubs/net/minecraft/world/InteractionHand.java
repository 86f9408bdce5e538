// Stand-in for Minecraft's net.minecraft.world.InteractionHand (plain host for this mod's build and tests).
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND,
    OFF_HAND
}
