// Stand-in for Minecraft's net.minecraft.util.datafix.DataFixTypes (plain host for this mod's build and tests).
package net.minecraft.util.datafix;

public enum DataFixTypes {
    CHUNK,
    ENTITY_CHUNK,
    POI_CHUNK
}
