// Stand-in for Minecraft's net.minecraft.core.RegistryAccess (plain host for this mod's build and tests).
package net.minecraft.core;

public interface RegistryAccess extends HolderLookup.Provider {
    RegistryAccess EMPTY = new RegistryAccess() {
    };
}
