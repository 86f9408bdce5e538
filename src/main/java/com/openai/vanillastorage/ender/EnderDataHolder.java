package com.openai.vanillastorage.ender;

import net.minecraft.nbt.CompoundTag;

/**
 * Implemented on Player by PlayerEnderStorageMixin; cast instances to reach the data.
 */
public interface EnderDataHolder {
    CompoundTag storageTiers$getData();

    void storageTiers$setData(CompoundTag data);
}
