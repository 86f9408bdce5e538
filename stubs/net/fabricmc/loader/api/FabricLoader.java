// Stand-in for Fabric Loader's net.fabricmc.loader.api.FabricLoader (plain host for this mod's build and tests).
package net.fabricmc.loader.api;

import net.fabricmc.loader.impl.FabricLoaderImpl;

public interface FabricLoader {
    static FabricLoader getInstance() {
        return FabricLoaderImpl.INSTANCE;
    }

    boolean isModLoaded(String id);
}
