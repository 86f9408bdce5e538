/*
 * Turns a shulker box into the next tiered shulker box when a sneaking player uses this upgrade on
 * it, keeping colour, facing, the custom block-entity data and the items. useOn first checks the
 * clicked block, the tier step and the old block entity. On the server it then copies the slots
 * and a data snapshot, empties the old box, swaps the block and refills the new entity. A runtime
 * failure during the swap rolls back to the old block state and contents, and as a last resort
 * drops the copied items in the world. isDirectUpgrade decides which tier steps are allowed.
 */
package com.openai.vanillastorage.item;

import com.openai.vanillastorage.VanillaStorageTiers;
import com.openai.vanillastorage.block.ModBlocks;
import com.openai.vanillastorage.block.StorageTier;
import com.openai.vanillastorage.block.TieredShulkerBoxBlock;
import com.openai.vanillastorage.block.TieredStorageBlock;
import com.openai.vanillastorage.block.entity.TieredShulkerBoxBlockEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.Container;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ShulkerBoxBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ShulkerBoxBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.TagValueInput;

public final class ShulkerUpgradeItem extends Item {
    private final StorageTier targetTier;
    public ShulkerUpgradeItem(Properties properties, StorageTier targetTier) { super(properties); this.targetTier = targetTier; }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Player player = context.getPlayer();
        // Only a sneaking use upgrades; otherwise PASS leaves the click to other handlers.
        if (player == null || !player.isShiftKeyDown()) return InteractionResult.PASS;
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        BlockState previousState = level.getBlockState(pos);
        if (!(previousState.getBlock() instanceof ShulkerBoxBlock originalBlock)) {
            // Chests, barrels and tiered storage blocks get a hint to use the general storage
            // upgrade instead, and FAIL stops further handling.
            if (previousState.is(Blocks.CHEST) || previousState.is(Blocks.BARREL) || previousState.getBlock() instanceof TieredStorageBlock) {
                UpgradeFeedback.show(player, "message.storage_tiers.use_storage_upgrade");
                return InteractionResult.FAIL;
            }
            return InteractionResult.PASS;
        }
        boolean originalTiered = previousState.getBlock() instanceof TieredShulkerBoxBlock;
        StorageTier current = originalTiered ? ((TieredShulkerBoxBlock) previousState.getBlock()).getTier() : null;
        // && binds tighter than ||. A vanilla box (current null) may only become copper, and a
        // tiered box may only move one step, e.g. iron to gold; anything else reports the next
        // needed tier.
        if (current == null && targetTier != StorageTier.COPPER || current != null && !isDirectUpgrade(current, targetTier)) {
            UpgradeFeedback.nextTier(player, current, true);
            return InteractionResult.FAIL;
        }
        DyeColor dye = originalBlock.getColor();
        // Example: target id "x" on a red box gives "x_red_shulker_box", and an undyed box gives
        // "x_shulker_box".
        String key = targetTier.id() + "_" + (dye == null ? "" : dye.getSerializedName() + "_") + "shulker_box";
        TieredShulkerBoxBlock target = ModBlocks.shulkers().get(key);
        if (target == null) {
            VanillaStorageTiers.LOGGER.error("Missing tiered shulker block for {}", key);
            return InteractionResult.FAIL;
        }

        BlockEntity oldEntity = level.getBlockEntity(pos);
        // A tiered block must hold a tiered entity; any other layout is refused before anything
        // changes.
        if (!(oldEntity instanceof ShulkerBoxBlockEntity oldShulker) || originalTiered && !(oldShulker instanceof TieredShulkerBoxBlockEntity)) {
            VanillaStorageTiers.LOGGER.error("Refusing shulker upgrade at {}: unexpected old block entity {}. Back up your world and restart with the current Storage Tiers version before editing.", pos, oldEntity == null ? "null" : oldEntity.getClass().getName());
            return InteractionResult.FAIL;
        }
        // The client stops here with SUCCESS after the same checks; only the server moves items.
        if (level.isClientSide()) return InteractionResult.SUCCESS;
        if (!(oldEntity instanceof Container oldContainer)) return InteractionResult.FAIL;
        List<ItemStack> contents = new ArrayList<>(oldContainer.getContainerSize());
        // The new tier must have at least as many slots as the old box, so every slot index can be
        // copied one to one.
        if (oldContainer.getContainerSize() > targetTier.slots()) return InteractionResult.FAIL;
        for (int i = 0; i < oldContainer.getContainerSize(); i++) {
            ItemStack stack = oldContainer.getItem(i).copy();
            // An overfull slot aborts the upgrade while nothing has been changed yet.
            if (!stack.isEmpty() && stack.getCount() > stack.getMaxStackSize()) {
                VanillaStorageTiers.LOGGER.error("Unsafe shulker slot {} at {} ({} items): refusing upgrade", i, pos, stack.getCount());
                return InteractionResult.FAIL;
            }
            contents.add(stack);
        }

        CompoundTag metadata;
        try {
            // The snapshot feeds both the new entity and a rollback. If it cannot be taken, the
            // world is still untouched.
            metadata = oldEntity.saveCustomOnly(level.registryAccess());
        } catch (RuntimeException exception) {
            VanillaStorageTiers.LOGGER.error("Cannot snapshot shulker at {}; upgrade cancelled", pos, exception);
            return InteractionResult.FAIL;
        }
        // Only FACING is carried over; the colour is already encoded in the target block chosen by
        // key.
        BlockState nextState = target.defaultBlockState().setValue(ShulkerBoxBlock.FACING, previousState.getValue(ShulkerBoxBlock.FACING));
        // Emptying the old box first leaves the copied list as the only holder of the items during
        // the swap.
        oldContainer.clearContent();
        boolean replaced = false;
        try {
            // UPDATE_ALL updates neighbours and sends the change to clients.
            if (!level.setBlock(pos, nextState, Block.UPDATE_ALL)) throw new IllegalStateException("setBlock returned false");
            // From here on the new block exists, so a rollback must clear its partial contents.
            replaced = true;
            BlockEntity created = level.getBlockEntity(pos);
            // Confirms that the new entity is tiered and of the intended tier before any items are
            // written.
            if (!(created instanceof TieredShulkerBoxBlockEntity next) || next.tier() != targetTier) throw new IllegalStateException("Missing correct tiered shulker block entity");
            next.loadCustomOnly(TagValueInput.create(ProblemReporter.DISCARDING, level.registryAccess(), metadata));
            if (next.getContainerSize() < contents.size()) throw new IllegalStateException("Shulker destination too small");
            // Clearing after the metadata load means the slots end up holding exactly the copied
            // stacks, even if the snapshot carried items.
            next.clearContent();
            for (int i = 0; i < contents.size(); i++) next.setItem(i, contents.get(i).copy());
            next.setChanged();
            // The upgrade item is used up and the sound plays only after the transfer has finished
            // without throwing.
            context.getItemInHand().consume(1, player);
            level.playSound(null, pos, SoundEvents.SMITHING_TABLE_USE, SoundSource.BLOCKS, 0.8F, 1.0F);
            return InteractionResult.SUCCESS;
        } catch (RuntimeException exception) {
            VanillaStorageTiers.LOGGER.error("Shulker upgrade failed at {}; attempting rollback", pos, exception);
            // Rollback: empty whatever the new entity received, restore the old block state if it
            // differs, then refill the restored entity from the copies.
            if (replaced && level.getBlockEntity(pos) instanceof Container partial) partial.clearContent();
            if (!level.getBlockState(pos).equals(previousState)) level.setBlock(pos, previousState, Block.UPDATE_ALL);
            BlockEntity restored = level.getBlockEntity(pos);
            // The restored entity must be a container with room for every copied slot; otherwise
            // the items are dropped rather than lost.
            if (restored instanceof Container container && container.getContainerSize() >= contents.size()) {
                try {
                    restored.loadCustomOnly(TagValueInput.create(ProblemReporter.DISCARDING, level.registryAccess(), metadata));
                    container.clearContent();
                    for (int i = 0; i < contents.size(); i++) container.setItem(i, contents.get(i).copy());
                    restored.setChanged();
                } catch (RuntimeException recovery) {
                    VanillaStorageTiers.LOGGER.error("Shulker rollback metadata failed at {}", pos, recovery);
                    // If reloading the data fails, the container is emptied before dropping so the
                    // items do not exist twice.
                    container.clearContent();
                    salvage(level, pos, contents);
                }
            } else {
                salvage(level, pos, contents);
                VanillaStorageTiers.LOGGER.error("Shulker rollback at {} cannot restore block entity; contents dropped instead", pos);
            }
            return InteractionResult.FAIL;
        }
    }

    /**
     * Drops a copy of each non-empty stack at the block centre, e.g. block (10, 64, -3) drops at
     * (10.5, 64.5, -2.5).
     */
    private static void salvage(Level level, BlockPos pos, List<ItemStack> stacks) {
        for (ItemStack stack : stacks) if (!stack.isEmpty()) Containers.dropItemStack(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, stack.copy());
    }

    /**
     * Allows exactly one step along copper, iron, gold, diamond, netherite. Copper is never a
     * direct target because useOn handles the vanilla-to-copper case itself. The switch must stay
     * exhaustive over StorageTier, so a new tier will not compile until it gets a case.
     */
    private static boolean isDirectUpgrade(StorageTier current, StorageTier target) {
        return switch (target) {
            case COPPER -> false;
            case IRON -> current == StorageTier.COPPER;
            case GOLD -> current == StorageTier.IRON;
            case DIAMOND -> current == StorageTier.GOLD;
            case NETHERITE -> current == StorageTier.DIAMOND;
        };
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> text, TooltipFlag flag) {
        text.accept(Component.translatable("tooltip.storage_tiers.shulker_upgrade").withStyle(ChatFormatting.BLUE));
    }
}
