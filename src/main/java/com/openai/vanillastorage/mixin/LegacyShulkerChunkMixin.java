/*
 * Before a chunk tag is upgraded, rewrites block entities stored with id
 * storage_tiers:tiered_shulker into vanilla shulker box entries. It edits the tag in place at the
 * head of upgradeChunkTag, so the rest of that method receives the rewritten entries. Other data
 * fix types stored through this class are left alone.
 */
package com.openai.vanillastorage.mixin;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.util.datafix.DataFixTypes;
import net.minecraft.world.level.chunk.storage.SimpleRegionStorage;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(SimpleRegionStorage.class)
public abstract class LegacyShulkerChunkMixin {
    @Shadow
    @Final
    private DataFixTypes dataFixType;

    @Inject(method = "upgradeChunkTag(Lnet/minecraft/nbt/CompoundTag;ILnet/minecraft/nbt/CompoundTag;I)Lnet/minecraft/nbt/CompoundTag;",
            at = @At("HEAD"))
    private void storageTiers$migrateLegacyShulkers(CompoundTag chunk, int fallbackVersion, CompoundTag context, int targetVersion,
                                                    CallbackInfoReturnable<CompoundTag> ci) {
        if (this.dataFixType != DataFixTypes.CHUNK) {
            return;
        }

        // Rewrite legacy tiered shulker block entities as vanilla shulker boxes before data fixing
        for (Tag tag : chunk.getListOrEmpty("block_entities")) {
            // Entries that are not compounds are skipped, and so are entries with any other id. A
            // missing id reads as an empty string, which never matches.
            if (!(tag instanceof CompoundTag box) || !box.getStringOr("id", "").equals("storage_tiers:tiered_shulker")) {
                continue;
            }

            box.putString("id", "minecraft:shulker_box");
            // The full item list moves into Items, the key vanilla shulker boxes read; if it is
            // absent, any existing Items stays. The boolean marks the entry as converted.
            box.getList("StorageTiersFullItems").ifPresent(items -> box.put("Items", items));
            box.remove("StorageTiersFullItems");
            box.putBoolean("StorageTiersLegacyShulker", true);
        }
    }
}
