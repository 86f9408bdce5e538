// Stand-in for Minecraft's net.minecraft.world.level.block.entity.LidBlockEntity (plain host for this mod's build and tests).
package net.minecraft.world.level.block.entity;

public interface LidBlockEntity {
    float getOpenNess(float partialTicks);
}
