// Stand-in for Fabric Loader's net.fabricmc.api.ClientModInitializer (plain host for this mod's build and tests).
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
