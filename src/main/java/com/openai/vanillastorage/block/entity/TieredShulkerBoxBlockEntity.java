/*
 * Shulker box block entity widened to its tier's slot count, keeping all stacks in tieredItems.
 * Saving runs the vanilla serialization over a temporary 27-slot copy with counts capped at 99,
 * then writes every non-empty slot to a separate list as slot, single-count item and count.
 * Loading prefers that list, and without it reads the vanilla item list itself only when a legacy
 * flag is set. snapshotContents and restoreFromPortableItem move contents to and from item form,
 * and both reject a stack above its item's normal stack size.
 */
package com.openai.vanillastorage.block.entity;

import com.openai.vanillastorage.block.StorageTier;
import com.openai.vanillastorage.menu.ModMenuTypes;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.level.block.ShulkerBoxBlock;
import net.minecraft.world.level.block.entity.ShulkerBoxBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.jspecify.annotations.Nullable;

public final class TieredShulkerBoxBlockEntity extends ShulkerBoxBlockEntity {
	private static final String DEEP_KEY = "StorageTiersItems";

	private final StorageTier tier;
	/**
	 * Replaced, not mutated, by setItems, restoreFromPortableItem and the save and load paths.
	 */
	private NonNullList<ItemStack> tieredItems;
	private final int[] accessibleSlots;

	public TieredShulkerBoxBlockEntity(@Nullable DyeColor color, StorageTier tier, BlockPos pos, BlockState blockState) {
		super(color, pos, blockState);
		this.tier = tier;
		this.tieredItems = NonNullList.withSize(tier.slots(), ItemStack.EMPTY);
		// Every face exposes every slot from 0 to slots minus one, and the same array is returned
		// each time.
		this.accessibleSlots = new int[tier.slots()];
		for (int index = 0; index < this.accessibleSlots.length; index++) {
			this.accessibleSlots[index] = index;
		}
	}

	@Override
	protected NonNullList<ItemStack> getItems() {
		return this.tieredItems;
	}

	@Override
	protected void setItems(NonNullList<ItemStack> items) {
		// Widen the incoming list to the tier's slot count.
		NonNullList<ItemStack> expanded = NonNullList.withSize(this.tier.slots(), ItemStack.EMPTY);
		// Entries past the tier's size are dropped and missing ones stay empty, so a 27-slot list
		// loaded into an IRON box (45 slots) fills slots 0 to 26.
		for (int index = 0; index < Math.min(expanded.size(), items.size()); index++) {
			expanded.set(index, items.get(index));
		}
		this.tieredItems = expanded;
	}

	public StorageTier tier() {
		return this.tier;
	}

	@Override
	protected Component getDefaultName() {
		return Component.translatable(this.getBlockState().getBlock().getDescriptionId());
	}

	@Override
	public int getContainerSize() {
		return this.tier.slots();
	}

	@Override
	public int getMaxStackSize() {
		return 64;
	}

	@Override
	public int getMaxStackSize(ItemStack stack) {
		return stack.getMaxStackSize();
	}

	public NonNullList<ItemStack> snapshotContents() {
		NonNullList<ItemStack> copy = NonNullList.withSize(this.tier.slots(), ItemStack.EMPTY);
		for (int index = 0; index < this.tier.slots(); index++) {
			ItemStack stack = this.tieredItems.get(index);
			if (!stack.isEmpty()) {
				// A count above the item's max, such as 80 of a 64-stack item, aborts the whole
				// snapshot instead of being copied.
				if (stack.getCount() > stack.getMaxStackSize()) {
					throw new IllegalStateException("Unsafe legacy shulker stack in slot " + index + " ("
						+ stack.getCount() + " > " + stack.getMaxStackSize()
						+ "). Repack contents in a backup world before moving this box.");
				}
				copy.set(index, stack.copy());
			}
		}
		return copy;
	}

	public void restoreFromPortableItem(ItemStack portable) {
		ItemContainerContents contents = portable.get(DataComponents.CONTAINER);
		// Items without container contents leave the box as it is.
		if (contents == null) {
			return;
		}
		NonNullList<ItemStack> restored = NonNullList.withSize(this.tier.slots(), ItemStack.EMPTY);
		contents.copyInto(restored);
		// All slots are checked before tieredItems is replaced, so a rejected item leaves the
		// current contents untouched.
		for (int index = 0; index < restored.size(); index++) {
			ItemStack stack = restored.get(index);
			if (!stack.isEmpty() && stack.getCount() > stack.getMaxStackSize()) {
				throw new IllegalStateException("Oversized portable shulker stack at " + index);
			}
		}
		this.tieredItems = restored;
		this.setChanged();
	}

	@Override
	public int[] getSlotsForFace(Direction direction) {
		return this.accessibleSlots;
	}

	@Override
	public boolean canPlaceItem(int slot, ItemStack stack) {
		// Any block item whose block is a ShulkerBoxBlock is refused, tiered boxes included, since
		// they extend it.
		return !(stack.getItem() instanceof BlockItem blockItem
			&& blockItem.getBlock() instanceof ShulkerBoxBlock);
	}

	@Override
	protected AbstractContainerMenu createMenu(int id, Inventory inventory) {
		return new ChestMenu(ModMenuTypes.forRows(this.tier.rows()), id, inventory, this, this.tier.rows());
	}

	@Override
	protected void saveAdditional(ValueOutput output) {
		NonNullList<ItemStack> authoritative = this.tieredItems;
		// The vanilla save runs while tieredItems holds this 27-slot projection. Reading slots 0
		// to 26 of the full list works because every tier has at least 36 slots.
		NonNullList<ItemStack> projected = NonNullList.withSize(27, ItemStack.EMPTY);
		for (int index = 0; index < 27; index++) {
			ItemStack stack = authoritative.get(index);
			if (!stack.isEmpty()) {
				projected.set(index, stack.copyWithCount(Math.min(99, stack.getCount())));
			}
		}
		this.tieredItems = projected;
		try {
			super.saveAdditional(output);
		} finally {
			// The full list is put back even if the vanilla save throws, and the deep list below
			// is then written from it.
			this.tieredItems = authoritative;
		}
		ValueOutput.ValueOutputList list = output.childrenList(DEEP_KEY);
		for (int index = 0; index < this.tieredItems.size(); index++) {
			ItemStack stack = this.tieredItems.get(index);
			if (!stack.isEmpty()) {
				ValueOutput entry = list.addChild();
				entry.putInt("Slot", index);
				entry.store("Item", ItemStack.CODEC, stack.copyWithCount(1));
				entry.putInt("Count", stack.getCount());
			}
		}
	}

	@Override
	protected void loadAdditional(ValueInput input) {
		this.tieredItems = NonNullList.withSize(this.tier.slots(), ItemStack.EMPTY);
		super.loadAdditional(input);
		Optional<ValueInput.ValueInputList> deepList = input.childrenList(DEEP_KEY);
		if (deepList.isEmpty()) {
			// Without the deep list, the vanilla item list is read into the current list only when
			// StorageTiersLegacyShulker is true.
			if (input.getBooleanOr("StorageTiersLegacyShulker", false)) {
				ContainerHelper.loadAllItems(input, this.tieredItems);
			}
			return;
		}
		this.tieredItems = NonNullList.withSize(this.tier.slots(), ItemStack.EMPTY);
		for (ValueInput entry : deepList.get()) {
			// A missing slot reads as -1 and, like an index past the tier's size, is skipped.
			int index = entry.getIntOr("Slot", -1);
			if (index >= 0 && index < this.tieredItems.size()) {
				ItemStack stack = entry.read("Item", ItemStack.CODEC).orElse(ItemStack.EMPTY);
				if (stack.isEmpty()) {
					continue;
				}
				int count = entry.getIntOr("Count", 0);
				// A missing count reads as 0, so it throws like any count below 1 or above the
				// item's normal stack size.
				if (count < 1 || count > this.getMaxStackSize(stack)) {
					throw new IllegalStateException("Unsafe upgraded shulker item count at slot " + index);
				}
				stack.setCount(count);
				this.tieredItems.set(index, stack);
			}
		}
	}
}
