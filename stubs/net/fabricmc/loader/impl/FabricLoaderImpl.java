// Stand-in for Fabric Loader's FabricLoaderImpl.
package net.fabricmc.loader.impl;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.loader.api.FabricLoader;

public final class FabricLoaderImpl implements FabricLoader {
    public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();
    // Filled by the stand-in launcher from the fabric.mod.json files it reads; tests may change it.
    public final Set<String> mods = ConcurrentHashMap.newKeySet();

    private FabricLoaderImpl() {
    }

    @Override
    public boolean isModLoaded(String id) {
        return mods.contains(id);
    }
}
