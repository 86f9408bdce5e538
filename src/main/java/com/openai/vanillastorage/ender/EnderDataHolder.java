package com.openai.vanillastorage.ender;

import net.minecraft.class_2487;

/**
 * Implemented on class_1657 by PlayerEnderStorageMixin; cast instances to reach the data.
 */
public interface EnderDataHolder {
    class_2487 storageTiers$getData();

    void storageTiers$setData(class_2487 data);
}
