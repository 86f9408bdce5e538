/*
 * Places a tiered shulker box like any block item. Then, only on the server and only if placement
 * consumed the action, it hands the block entity at the clicked position a copy of the held stack
 * through restoreFromPortableItem. The copy is taken before placing, because placing can shrink
 * the stack in hand.
 */
package com.openai.vanillastorage.item;

import com.openai.vanillastorage.block.entity.TieredShulkerBoxBlockEntity;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;

public final class TieredShulkerBoxBlockItem extends BlockItem {
    public TieredShulkerBoxBlockItem(Block block, Properties properties) { super(block, properties); }
    @Override
    public InteractionResult place(BlockPlaceContext context) {
        ItemStack original = context.getItemInHand().copy();
        InteractionResult result = super.place(context);
        if (result.consumesAction() && !context.getLevel().isClientSide() && context.getLevel().getBlockEntity(context.getClickedPos()) instanceof TieredShulkerBoxBlockEntity shulker) {
            shulker.restoreFromPortableItem(original);
        }
        return result;
    }
}
