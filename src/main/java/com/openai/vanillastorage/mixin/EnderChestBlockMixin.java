/*
 * Replaces opening an ender chest by hand with a taller menu once the player has at least one
 * unlocked level, and leaves vanilla behavior for anyone below that. On the server it builds an
 * EnderStorageContainer for the player and sets the clicked chest as active on its vanilla part.
 * It then opens a DeepChestMenu with three rows plus one per level.
 */
package com.openai.vanillastorage.mixin;

import com.openai.vanillastorage.ender.EnderStorageContainer;
import com.openai.vanillastorage.ender.EnderStorageData;
import com.openai.vanillastorage.menu.DeepChestMenu;
import com.openai.vanillastorage.menu.ModMenuTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EnderChestBlock;
import net.minecraft.world.level.block.entity.EnderChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(EnderChestBlock.class)
public abstract class EnderChestBlockMixin {
    @Inject(method = "useWithoutItem", at = @At("HEAD"), cancellable = true)
    private void storageTiers$openExpanded(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit,
                                           CallbackInfoReturnable<InteractionResult> cir) {
        int unlocked = EnderStorageData.level(player);
        // A level below 1 falls through to the vanilla method.
        if (unlocked < 1) {
            return;
        }

        // If the position holds no ender chest entity, nothing is cancelled and vanilla handling
        // runs.
        if (level.getBlockEntity(pos) instanceof EnderChestBlockEntity chest) {
            if (!level.isClientSide()) {
                EnderStorageContainer container = new EnderStorageContainer(player);
                container.vanilla().setActiveChest(chest);
                // Each unlocked level adds one row to the vanilla three
                int rows = 3 + unlocked;
                // For example, level 2 gives 5 rows and the ROWS_5 type. Levels above 5 would ask
                // forRows for more than 8 rows, and it throws.
                player.openMenu(new SimpleMenuProvider((syncId, inventory, menuPlayer) -> new DeepChestMenu(
                        ModMenuTypes.forRows(rows), syncId, inventory, container, rows),
                        Component.translatable("container.storage_tiers.ender_chest")));
            }
            // Set on both sides whenever the entity matches, so the vanilla body of useWithoutItem
            // never runs for unlocked players.
            cir.setReturnValue(InteractionResult.SUCCESS);
        }
    }
}
