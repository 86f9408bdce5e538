// Stand-in for Minecraft's net.minecraft.nbt.Tag (plain host for this mod's build and tests).
package net.minecraft.nbt;

public interface Tag {
    Tag copy();
}
