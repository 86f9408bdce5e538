// Stand-in for Minecraft's SimpleRegionStorage.
package net.minecraft.world.level.chunk.storage;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.datafix.DataFixTypes;

public class SimpleRegionStorage {
    private final DataFixTypes dataFixType;

    public SimpleRegionStorage(DataFixTypes dataFixType) {
        this.dataFixType = dataFixType;
    }

    /** Data fixing is a no-op here: stamps the target version and returns the tag. */
    public CompoundTag upgradeChunkTag(CompoundTag tag, int fallbackVersion, CompoundTag context, int targetVersion) {
        tag.putInt("DataVersion", targetVersion);
        return tag;
    }
}
