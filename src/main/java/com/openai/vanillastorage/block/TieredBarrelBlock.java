/*
 * Barrel-kind tiered storage block, plain or dyed, that reuses the vanilla barrel facing property
 * so its facing values are the vanilla barrel's.
 */
package com.openai.vanillastorage.block;

import net.minecraft.core.Direction;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.BarrelBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public final class TieredBarrelBlock extends TieredStorageBlock {
	public static final EnumProperty<Direction> FACING = BarrelBlock.FACING;

	public TieredBarrelBlock(BlockBehaviour.Properties properties, StorageTier tier) {
		// Undyed barrels pass a null dye.
		this(properties, tier, null);
	}

	public TieredBarrelBlock(BlockBehaviour.Properties properties, StorageTier tier, DyeColor dye) {
		super(properties, tier, StorageKind.BARREL, dye);
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		// Declares facing and OPEN, the flag the block entity sets while a barrel has viewers and
		// clears when the last one leaves.
		builder.add(FACING, OPEN);
	}
}
