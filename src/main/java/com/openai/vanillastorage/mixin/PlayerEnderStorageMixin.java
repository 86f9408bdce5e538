package com.openai.vanillastorage.mixin;

import com.openai.vanillastorage.ender.EnderDataHolder;

import net.minecraft.class_1657;
import net.minecraft.class_2487;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
public abstract class PlayerEnderStorageMixin implements EnderDataHolder {
    @Unique
    private class_2487 storageTiers$persist = new class_2487();

    @Override
    public class_2487 storageTiers$getData() { return storageTiers$persist; }

    @Override
    public void storageTiers$setData(class_2487 data) { storageTiers$persist = data.method_10553(); }

    /**
     * TAIL runs after the target's own writes. The key must match the one read below.
     */
    @Inject(method = "method_5652", at = @At("TAIL"))
    private void storageTiers$write(class_2487 tag, CallbackInfo ci) {
        tag.method_10566("StorageTiersPersistentData", storageTiers$persist.method_10553());
    }

    /**
     * A missing or wrongly typed entry resets to an empty tag rather than leaving null.
     */
    @Inject(method = "method_5749", at = @At("TAIL"))
    private void storageTiers$read(class_2487 tag, CallbackInfo ci) {
        // 10 is the compound tag type id
        storageTiers$persist = tag.method_10573("StorageTiersPersistentData", 10) ? tag.method_10562("StorageTiersPersistentData").method_10553() : new class_2487();
    }
}
