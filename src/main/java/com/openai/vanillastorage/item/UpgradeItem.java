/*
 * Upgrade item that, when used while sneaking, swaps a storage block in place for the next tier
 * and keeps its contents and facing. A copper upgrade turns a vanilla chest or barrel into its
 * copper version, and every other tier accepts only a tiered block of the same kind exactly one
 * tier below. useOn runs its checks on both sides but changes the world only on the server. There,
 * resolveTarget picks the block, isDirectUpgrade enforces the one-step rule and blockFor maps tier
 * and kind to a block.
 */
package com.openai.vanillastorage.item;

import com.openai.vanillastorage.block.ModBlocks;
import com.openai.vanillastorage.block.StorageKind;
import com.openai.vanillastorage.block.StorageTier;
import com.openai.vanillastorage.block.TieredStorageBlock;
import com.openai.vanillastorage.block.entity.TieredStorageBlockEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BarrelBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.ChestType;

public class UpgradeItem extends Item {
    private final StorageTier targetTier;

    public UpgradeItem(Properties properties, StorageTier targetTier) {
        super(properties);
        this.targetTier = targetTier;
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Player player = context.getPlayer();
        // Without a sneaking player the use returns PASS, leaving the click to other handling.
        if (player == null || !player.isShiftKeyDown()) {
            return InteractionResult.PASS;
        }

        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        BlockState state = level.getBlockState(pos);
        TieredStorageBlock targetBlock = resolveTarget(state);
        if (targetBlock == null) {
            return InteractionResult.PASS;
        }

        BlockEntity oldEntity = level.getBlockEntity(pos);
        if (!(oldEntity instanceof Container oldContainer)) {
            return InteractionResult.PASS;
        }

        // Only single vanilla chests are upgraded; clicking one half of a double chest is refused
        // and leaves both halves unchanged.
        if (state.is(Blocks.CHEST) && state.getValue(ChestBlock.TYPE) != ChestType.SINGLE) {
            return InteractionResult.PASS;
        }

        // The client reports success after the same checks, but the block swap and the use of the
        // item happen only on the server.
        if (level.isClientSide()) {
            return InteractionResult.SUCCESS;
        }

        // Copy and clear the contents so replacing the block doesn't drop them
        List<ItemStack> saved = new ArrayList<>(oldContainer.getContainerSize());
        for (int i = 0; i < oldContainer.getContainerSize(); i++) {
            saved.add(oldContainer.getItem(i).copy());
        }
        oldContainer.clearContent();

        // Facing comes from whichever vanilla facing property the old state has, with the barrel's
        // checked first; a state with neither keeps north. The new block is always placed closed.
        Direction facing = Direction.NORTH;
        if (state.hasProperty(BarrelBlock.FACING)) {
            facing = state.getValue(BarrelBlock.FACING);
        } else if (state.hasProperty(ChestBlock.FACING)) {
            facing = state.getValue(ChestBlock.FACING);
        }

        BlockState upgradedState = targetBlock.withFacing(targetBlock.defaultBlockState(), facing)
                .setValue(TieredStorageBlock.OPEN, false);
        // If placement is refused, the saved stacks go back into the old container, which is still
        // in place, and the upgrade item is not used.
        if (!level.setBlock(pos, upgradedState, Block.UPDATE_ALL)) {
            for (int i = 0; i < saved.size() && i < oldContainer.getContainerSize(); i++) {
                oldContainer.setItem(i, saved.get(i));
            }
            oldContainer.setChanged();
            return InteractionResult.FAIL;
        }

        BlockEntity newEntity = level.getBlockEntity(pos);
        if (newEntity instanceof TieredStorageBlockEntity newStorage) {
            // Copies slot by slot, up to the smaller of the saved count and the new container's
            // size.
            for (int i = 0; i < saved.size() && i < newStorage.getContainerSize(); i++) {
                newStorage.setItem(i, saved.get(i));
            }
            newStorage.setChanged();
            // One upgrade item is used up only after the contents are in place.
            context.getItemInHand().consume(1, player);
            // Passing a null player plays the sound for everyone nearby, including the user.
            level.playSound(null, pos, SoundEvents.SMITHING_TABLE_USE, SoundSource.BLOCKS, 0.8F, 1.0F);
            return InteractionResult.SUCCESS;
        }

        return InteractionResult.FAIL;
    }

    /**
     * Example: a gold upgrade on an iron barrel returns GOLD_BARREL, but on a copper chest it
     * returns null because gold must follow iron. A copper upgrade on a block that is already
     * tiered also returns null.
     */
    private TieredStorageBlock resolveTarget(BlockState state) {
        if (targetTier == StorageTier.COPPER) {
            if (state.is(Blocks.CHEST)) {
                return ModBlocks.COPPER_CHEST;
            }
            if (state.is(Blocks.BARREL)) {
                return ModBlocks.COPPER_BARREL;
            }
        }

        if (!(state.getBlock() instanceof TieredStorageBlock storage) || !isDirectUpgrade(storage.getTier(), targetTier)) {
            return null;
        }

        return blockFor(targetTier, storage.getKind());
    }

    /**
     * True only when current is exactly one tier below target; nothing becomes copper this way,
     * since copper comes only from vanilla blocks.
     */
    private static boolean isDirectUpgrade(StorageTier current, StorageTier target) {
        return switch (target) {
            case IRON -> current == StorageTier.COPPER;
            case GOLD -> current == StorageTier.IRON;
            case DIAMOND -> current == StorageTier.GOLD;
            case NETHERITE -> current == StorageTier.DIAMOND;
            case COPPER -> false;
        };
    }

    /**
     * Covers all five tiers, and any kind other than CHEST maps to the barrel.
     */
    private static TieredStorageBlock blockFor(StorageTier tier, StorageKind kind) {
        return switch (tier) {
            case COPPER -> kind == StorageKind.CHEST ? ModBlocks.COPPER_CHEST : ModBlocks.COPPER_BARREL;
            case IRON -> kind == StorageKind.CHEST ? ModBlocks.IRON_CHEST : ModBlocks.IRON_BARREL;
            case GOLD -> kind == StorageKind.CHEST ? ModBlocks.GOLD_CHEST : ModBlocks.GOLD_BARREL;
            case DIAMOND -> kind == StorageKind.CHEST ? ModBlocks.DIAMOND_CHEST : ModBlocks.DIAMOND_BARREL;
            case NETHERITE -> kind == StorageKind.CHEST ? ModBlocks.NETHERITE_CHEST : ModBlocks.NETHERITE_BARREL;
        };
    }
}
