// Stand-in for Minecraft's net.minecraft.world.level.block.state.properties.ChestType (plain host for this mod's build and tests).
package net.minecraft.world.level.block.state.properties;

public enum ChestType {
    SINGLE, LEFT, RIGHT
}
