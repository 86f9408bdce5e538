package com.openai.vanillastorage.item;

import com.openai.vanillastorage.ender.EnderStorageData;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

/**
 * Using it unlocks its ender storage level and uses one up. Levels unlock one at a time, so a
 * refused unlock keeps the item.
 */
public final class EnderEssenceItem extends Item {
    private final int level;

    public EnderEssenceItem(Properties properties, int level) {
        super(properties);
        this.level = level;
    }

    @Override
    public InteractionResult use(Level world, Player player, InteractionHand hand) {
        if (!EnderStorageData.grantNext(player, this.level)) {
            return InteractionResult.FAIL;
        }
        player.getItemInHand(hand).consume(1, player);
        return InteractionResult.SUCCESS;
    }
}
