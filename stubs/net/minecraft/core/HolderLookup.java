// Stand-in for Minecraft's net.minecraft.core.HolderLookup (plain host for this mod's build and tests).
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
