// Stand-in for Minecraft's net.minecraft.world.entity.ContainerUser (plain host for this mod's build and tests).
package net.minecraft.world.entity;

public interface ContainerUser {
}
