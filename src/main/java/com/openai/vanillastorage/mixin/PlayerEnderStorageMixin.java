/*
 * Gives each Player a private compound tag that the rest of the mod reaches through
 * EnderDataHolder. The tag is added to the player's save data under the key
 * StorageTiersPersistentData after vanilla saving finishes, and restored after vanilla loading
 * finishes.
 */
package com.openai.vanillastorage.mixin;

import com.openai.vanillastorage.ender.EnderDataHolder;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Player.class)
public abstract class PlayerEnderStorageMixin implements EnderDataHolder {
    @Unique
    private CompoundTag storageTiers$persist = new CompoundTag();

    @Override
    public CompoundTag storageTiers$getData() { return storageTiers$persist; }

    @Override
    public void storageTiers$setData(CompoundTag data) { storageTiers$persist = data.copy(); }

    @Inject(method = "addAdditionalSaveData", at = @At("TAIL"))
    private void storageTiers$write(ValueOutput output, CallbackInfo ci) {
        output.store("StorageTiersPersistentData", CompoundTag.CODEC, storageTiers$persist.copy());
    }

    @Inject(method = "readAdditionalSaveData", at = @At("TAIL"))
    private void storageTiers$read(ValueInput input, CallbackInfo ci) {
        // A save without the key, such as one written before this mod was added, loads as an empty
        // tag.
        storageTiers$persist = input.read("StorageTiersPersistentData", CompoundTag.CODEC).map(CompoundTag::copy).orElseGet(CompoundTag::new);
    }
}
