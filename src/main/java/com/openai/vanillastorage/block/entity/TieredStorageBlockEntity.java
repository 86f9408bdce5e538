/*
 * Block entity behind tiered chests and barrels, taking its tier and kind from the block it sits
 * on and holding one stack per tier slot. Each non-empty slot is saved as slot number,
 * single-count item and count. Loading clears every slot, reads that list with clamped counts (or
 * the vanilla item list when it is absent), and then rebalances. Opening and closing are counted
 * on the server: the first viewer and the last to leave play a sound, chests broadcast the count
 * as a block event that drives the lid animation, and barrels switch the OPEN state.
 */
package com.openai.vanillastorage.block.entity;

import com.openai.vanillastorage.block.StorageKind;
import com.openai.vanillastorage.block.StorageTier;
import com.openai.vanillastorage.block.TieredStorageBlock;
import com.openai.vanillastorage.container.ImplementedContainer;
import com.openai.vanillastorage.menu.DeepChestMenu;
import com.openai.vanillastorage.menu.ModMenuTypes;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.ContainerUser;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.ChestLidController;
import net.minecraft.world.level.block.entity.LidBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.jspecify.annotations.Nullable;

public class TieredStorageBlockEntity extends BlockEntity implements ImplementedContainer, MenuProvider, LidBlockEntity {
	/**
	 * Block event id whose data is the current viewer count, and triggerEvent handles it for
	 * chests only.
	 */
	private static final int EVENT_SET_OPEN_COUNT = 1;
	private final StorageTier tier;
	private final StorageKind kind;
	private final NonNullList<ItemStack> items;
	private final ChestLidController chestLidController = new ChestLidController();
	/**
	 * Server-side viewer count, held in memory and not saved.
	 */
	private int viewers = 0;
	private static final String DEEP_ITEMS_KEY = "TieredItems";

	public TieredStorageBlockEntity(BlockPos pos, BlockState state) {
		super(ModBlockEntities.TIERED_STORAGE.get(), pos, state);

		// Only a TieredStorageBlock can host this entity, and any other block makes construction
		// throw.
		if (!(state.getBlock() instanceof TieredStorageBlock storageBlock)) {
			throw new IllegalStateException("Tiered storage block entity attached to a non-tiered storage block");
		}

		this.tier = storageBlock.getTier();
		this.kind = storageBlock.getKind();
		this.items = NonNullList.withSize(this.tier.slots(), ItemStack.EMPTY);
	}

	@Override
	public StorageTier getTier() {
		return this.tier;
	}

	public StorageKind getKind() {
		return this.kind;
	}

	@Override
	public NonNullList<ItemStack> getItems() {
		return this.items;
	}

	@Override
	protected void saveAdditional(ValueOutput output) {
		super.saveAdditional(output);

		// Counts are stored separately so stacks above the vanilla limit survive saving.
		ValueOutput.ValueOutputList itemsList = output.childrenList(DEEP_ITEMS_KEY);
		for (int slot = 0; slot < this.items.size(); slot++) {
			ItemStack stack = this.items.get(slot);
			if (!stack.isEmpty()) {
				ValueOutput itemOutput = itemsList.addChild();
				itemOutput.putInt("Slot", slot);
				itemOutput.store("Item", ItemStack.CODEC, stack.copyWithCount(1));
				itemOutput.putInt("Count", stack.getCount());
			}
		}
	}

	@Override
	protected void loadAdditional(ValueInput input) {
		super.loadAdditional(input);

		// Every slot is emptied first so slots absent from the save end up empty.
		for (int slot = 0; slot < this.items.size(); slot++) {
			this.items.set(slot, ItemStack.EMPTY);
		}

		Optional<ValueInput.ValueInputList> deepList = input.childrenList(DEEP_ITEMS_KEY);
		if (deepList.isPresent()) {
			for (ValueInput itemInput : deepList.get()) {
				// Entries without a slot read as -1 and are skipped, as are slots past the tier's
				// size.
				int slot = itemInput.getIntOr("Slot", -1);
				if (slot >= 0 && slot < this.items.size()) {
					ItemStack stack = itemInput.read("Item", ItemStack.CODEC).orElse(ItemStack.EMPTY);
					if (stack.isEmpty()) {
						continue;
					}
					// A missing count reads as 1, and the result is clamped between 1 and
					// getSavedStackLimit, so a requested 500 against a limit of 128 loads as 128
					// and 0 loads as 1.
					int requestedCount = itemInput.getIntOr("Count", 1);
					int max = getSavedStackLimit(stack);
					stack.setCount(Math.max(1, Math.min(requestedCount, max)));
					this.items.set(slot, stack);
				}
			}
		} else {
			// Fall back to the vanilla item list format.
			ContainerHelper.loadAllItems(input, this.items);
		}

		// Runs after both the deep and the vanilla load paths.
		this.rebalanceLoadedStacks();
	}

	@Override
	public Component getDisplayName() {
		return Component.translatable(this.getBlockState().getBlock().getDescriptionId());
	}

	@Override
	public boolean stillValid(Player player) {
		return Container.stillValidBlockEntity(this, player);
	}

	@Override
	public @Nullable AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
		return new DeepChestMenu(ModMenuTypes.forRows(this.tier.rows()), containerId, inventory, this, this.tier.rows());
	}

	public static void lidAnimateTick(Level level, BlockPos pos, BlockState state, TieredStorageBlockEntity blockEntity) {
		// Only chests animate a lid, and barrels show openness through their OPEN state instead.
		if (blockEntity.kind == StorageKind.CHEST) {
			blockEntity.chestLidController.tickLid();
		}
	}

	@Override
	public boolean triggerEvent(int id, int data) {
		if (id == EVENT_SET_OPEN_COUNT && this.kind == StorageKind.CHEST) {
			// Any positive viewer count opens the lid, and zero closes it.
			this.chestLidController.shouldBeOpen(data > 0);
			return true;
		}
		return super.triggerEvent(id, data);
	}

	@Override
	public float getOpenNess(float partialTicks) {
		return this.kind == StorageKind.CHEST ? this.chestLidController.getOpenness(partialTicks) : 0.0F;
	}

	public void startOpen(ContainerUser containerUser) {
		// Client-side calls are ignored, so the count reflects server opens only.
		if (this.level == null || this.level.isClientSide()) {
			return;
		}

		int previousViewers = this.viewers;
		this.viewers++;

		// The open sound plays only on the change from zero viewers to one, with a pitch between
		// 0.95 and 1.05.
		if (previousViewers == 0) {
			this.level.playSound(
				null,
				this.worldPosition,
				this.kind == StorageKind.CHEST ? SoundEvents.CHEST_OPEN : SoundEvents.BARREL_OPEN,
				SoundSource.BLOCKS,
				0.5F,
				0.95F + this.level.getRandom().nextFloat() * 0.1F
			);
		}

		// Chests broadcast the new count on every open, while a barrel's state is set only when it
		// is not already OPEN, which spares a redundant block update.
		if (this.kind == StorageKind.CHEST) {
			this.level.blockEvent(this.worldPosition, this.getBlockState().getBlock(), EVENT_SET_OPEN_COUNT, this.viewers);
		} else if (!this.getBlockState().getValue(TieredStorageBlock.OPEN)) {
			this.level.setBlock(this.worldPosition, this.getBlockState().setValue(TieredStorageBlock.OPEN, true), Block.UPDATE_ALL);
		}
	}

	public void stopOpen(ContainerUser containerUser) {
		if (this.level == null || this.level.isClientSide()) {
			return;
		}

		// Floored at zero so an extra close cannot make the count negative.
		this.viewers = Math.max(0, this.viewers - 1);

		if (this.viewers == 0) {
			this.level.playSound(
				null,
				this.worldPosition,
				this.kind == StorageKind.CHEST ? SoundEvents.CHEST_CLOSE : SoundEvents.BARREL_CLOSE,
				SoundSource.BLOCKS,
				0.5F,
				0.95F + this.level.getRandom().nextFloat() * 0.1F
			);
		}

		if (this.kind == StorageKind.CHEST) {
			this.level.blockEvent(this.worldPosition, this.getBlockState().getBlock(), EVENT_SET_OPEN_COUNT, this.viewers);
		} else if (this.viewers == 0 && this.getBlockState().getValue(TieredStorageBlock.OPEN)) {
			this.level.setBlock(this.worldPosition, this.getBlockState().setValue(TieredStorageBlock.OPEN, false), Block.UPDATE_ALL);
		}
	}
}
