// Stand-in for Fabric Loader's net.fabricmc.api.ModInitializer (plain host for this mod's build and tests).
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
