/*
 * Sends action-bar feedback to a player who used the wrong storage upgrade, naming the upgrade
 * item for the tier after the one they have. Messages reach only server-side players; any other
 * Player gets nothing.
 */
package com.openai.vanillastorage.item;

import com.openai.vanillastorage.block.StorageTier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

final class UpgradeFeedback {
    private UpgradeFeedback() { }

    static void nextTier(Player player, StorageTier current, boolean shulker) {
        if (current == StorageTier.NETHERITE) {
            show(player, "message.storage_tiers.already_max");
            return;
        }

        // A null tier means nothing is upgraded yet, so COPPER is next; otherwise the next
        // constant in declaration order is used, and the key becomes
        // item.storage_tiers.<id>_upgrade, or <id>_shulker_upgrade for shulkers.
        StorageTier next = current == null ? StorageTier.COPPER : StorageTier.values()[current.ordinal() + 1];
        if (player instanceof ServerPlayer serverPlayer) {
            serverPlayer.sendSystemMessage(
                    Component.translatable("message.storage_tiers.wrong_upgrade", Component.translatable(
                            "item.storage_tiers." + next.id() + (shulker ? "_shulker_upgrade" : "_upgrade"))),
                    true);
        }
    }

    static void show(Player player, String key) {
        if (player instanceof ServerPlayer serverPlayer) {
            serverPlayer.sendSystemMessage(Component.translatable(key), true);
        }
    }
}
