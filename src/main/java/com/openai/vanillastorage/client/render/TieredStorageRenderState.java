package com.openai.vanillastorage.client.render;

import com.openai.vanillastorage.block.StorageTier;

import net.minecraft.client.renderer.blockentity.state.ChestRenderState;
import net.minecraft.world.item.DyeColor;

/** Chest render state extended with tier and dye data. */
public class TieredStorageRenderState extends ChestRenderState{
	public boolean renderChest;
	/**
	 * Tier starts as COPPER; dye has no default and stays null until it is assigned.
	 */
	public StorageTier tier=StorageTier.COPPER;
	public DyeColor dye;
}
