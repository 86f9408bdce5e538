// Stand-in for Minecraft's net.minecraft.world.level.block.RenderShape (plain host for this mod's build and tests).
package net.minecraft.world.level.block;

public enum RenderShape {
    INVISIBLE, MODEL
}
