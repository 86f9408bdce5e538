package com.openai.vanillastorage.ender;

import com.openai.vanillastorage.menu.DeepChestMenu;
import com.openai.vanillastorage.menu.ModMenuTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.EnderChestBlockEntity;
import net.minecraft.world.phys.BlockHitResult;

public final class EnderChestEvents {
    private EnderChestEvents() {
    }

    /**
     * Shaped as Fabric's use-block callback; PASS lets vanilla handle the click.
     */
    public static InteractionResult rightClick(Player player, Level level, InteractionHand hand, BlockHitResult hit) {
        BlockPos pos = hit.getBlockPos();
        if (!level.getBlockState(pos).is(Blocks.ENDER_CHEST)) {
            return InteractionResult.PASS;
        }

        int tier = EnderStorageData.level(player);
        // A tier of zero or less passes, so vanilla handles the chest as usual.
        if (tier <= 0) {
            return InteractionResult.PASS;
        }

        if (level.getBlockEntity(pos) instanceof EnderChestBlockEntity chest) {
            // Only the server opens the menu; the client just cancels.
            if (!level.isClientSide()) {
                EnderStorageContainer container = new EnderStorageContainer(player);
                container.vanilla().setActiveChest(chest);
                // Each upgrade tier adds one row on top of the vanilla three
                int rows = 3 + tier;
                player.openMenu(new SimpleMenuProvider((windowId, inventory, playerEntity) -> new DeepChestMenu(ModMenuTypes.forRows(rows),
                    windowId, inventory, container, rows), Component.translatable("container.storage_tiers.ender_chest")));
            }
            // SUCCESS on both client and server so the sides agree and vanilla does not also
            // open its own ender chest menu.
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.PASS;
    }
}
