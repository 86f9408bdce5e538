/*
 * Makes the vanilla shulker box block entity type build a TieredShulkerBoxBlockEntity, with the
 * block's dye and tier, when the state belongs to a TieredShulkerBoxBlock. It cancels create at
 * its head, so the vanilla factory does not run for those states, and every other type or block is
 * untouched.
 */
package com.openai.vanillastorage.mixin;

import com.openai.vanillastorage.block.TieredShulkerBoxBlock;
import com.openai.vanillastorage.block.entity.TieredShulkerBoxBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(BlockEntityType.class)
public abstract class TieredShulkerFactoryMixin {
    @Inject(method = "create", at = @At("HEAD"), cancellable = true)
    private void storageTiers$createTieredShulker(BlockPos pos, BlockState state, CallbackInfoReturnable<BlockEntity> cir) {
        // The block check comes first, so only tiered shulker blocks reach the registry lookup.
        if (!(state.getBlock() instanceof TieredShulkerBoxBlock block)) {
            return;
        }

        // Only replace block entities created by the vanilla shulker box type
        BlockEntityType<?> vanillaShulkerType = BuiltInRegistries.BLOCK_ENTITY_TYPE
                .getValue(Identifier.withDefaultNamespace("shulker_box"));
        // The mixin applies to every BlockEntityType, so this identity test limits it to
        // minecraft:shulker_box. The cast to Object is needed because the compiler types this as
        // the mixin class, not as BlockEntityType.
        if ((Object) this != vanillaShulkerType) {
            return;
        }

        // Position and state are passed on exactly as create received them.
        cir.setReturnValue(new TieredShulkerBoxBlockEntity(block.getDye(), block.getTier(), pos, state));
    }
}
