/*
 * Shulker box block that carries a storage tier and optional dye, creates tiered block entities,
 * and builds its own drop from the entity's contents. When broken with a tiered entity in the loot
 * context, the drop is a single item of this block holding the contents, any custom name, and the
 * entity's saved data tagged under the vanilla shulker box entity type. Without such an entity,
 * the vanilla drops apply.
 */
package com.openai.vanillastorage.block;

import com.openai.vanillastorage.block.entity.TieredShulkerBoxBlockEntity;

import java.util.List;
import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.item.component.TypedEntityData;
import net.minecraft.world.level.block.ShulkerBoxBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

import org.jspecify.annotations.Nullable;

public final class TieredShulkerBoxBlock extends ShulkerBoxBlock {
	private final StorageTier tier;
	private final @Nullable DyeColor dye;

	public TieredShulkerBoxBlock(@Nullable DyeColor dye, StorageTier tier, BlockBehaviour.Properties properties) {
		super(dye, properties);
		this.tier = tier;
		this.dye = dye;
	}

	public StorageTier getTier() {
		return this.tier;
	}

	public @Nullable DyeColor getDye() {
		return this.dye;
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new TieredShulkerBoxBlockEntity(this.dye, this.tier, pos, state);
	}

	@Override
	protected List<ItemStack> getDrops(BlockState state, LootParams.Builder params) {
		// With no tiered entity in the loot context, the vanilla drop logic decides.
		BlockEntity blockEntity = params.getOptionalParameter(LootContextParams.BLOCK_ENTITY);
		if (!(blockEntity instanceof TieredShulkerBoxBlockEntity shulkerBoxBlockEntity)) {
			return super.getDrops(state, params);
		}
		ItemStack drop = new ItemStack(this.asItem());
		// snapshotContents throws if any slot holds more than its item's normal stack size, so
		// breaking such a box fails rather than dropping.
		drop.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(shulkerBoxBlockEntity.snapshotContents()));
		if (shulkerBoxBlockEntity.getCustomName() != null) {
			drop.set(DataComponents.CUSTOM_NAME, shulkerBoxBlockEntity.getCustomName());
		}
		// The saved data needs the level's registry access, so an entity with no level drops
		// without it, and requireNonNull throws if the vanilla shulker_box type is missing from
		// the registry.
		if (shulkerBoxBlockEntity.getLevel() != null) {
			CompoundTag savedTag = shulkerBoxBlockEntity.saveCustomOnly(shulkerBoxBlockEntity.getLevel().registryAccess());
			BlockEntityType<?> blockEntityType = Objects.requireNonNull(
				BuiltInRegistries.BLOCK_ENTITY_TYPE.getValue(Identifier.withDefaultNamespace("shulker_box"))
			);
			drop.set(
				DataComponents.BLOCK_ENTITY_DATA,
				TypedEntityData.of(blockEntityType, savedTag)
			);
		}
		return List.of(drop);
	}
}
