/*
 * Holds the deferred register for this mod's block entity types under the storage_tiers namespace,
 * and initialize must run for registration to happen.
 */
package com.openai.vanillastorage.block.entity;

import com.openai.vanillastorage.block.ModBlocks;
import com.openai.vanillastorage.registry.DeferredHolder;
import com.openai.vanillastorage.registry.DeferredRegister;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class ModBlockEntities {
	private ModBlockEntities() {
	}

	public static final DeferredRegister<BlockEntityType<?>> TYPES =
		DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "storage_tiers");

	/**
	 * One type, tiered_storage, serves every block from ModBlocks.allStorageBlocks, and the lambda
	 * defers reading that list until the supplier runs.
	 */
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<TieredStorageBlockEntity>> TIERED_STORAGE =
		TYPES.register("tiered_storage", () -> new BlockEntityType<>(TieredStorageBlockEntity::new, ModBlocks.allStorageBlocks()));

	public static void initialize() {
		TYPES.registerAll();
	}
}
