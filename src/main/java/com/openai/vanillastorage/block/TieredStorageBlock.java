/*
 * Defines a storage block that acts as a chest or a barrel depending on its kind, and carries a
 * tier and an optional dye. The kind decides which facing property is set, how placement and
 * rotation pick a direction, the shape, whether the block model is drawn and whether a ticker
 * runs. Barrel kinds use TieredBarrelBlock's FACING property rather than the chest one. Every
 * instance creates a TieredStorageBlockEntity, which the block opens as a menu on use, empties
 * into the world when the block is removed and reads for the comparator signal. The codec rebuilds
 * a block from the same tier, kind and dye.
 */
package com.openai.vanillastorage.block;

import com.mojang.serialization.MapCodec;
import com.openai.vanillastorage.block.entity.ModBlockEntities;
import com.openai.vanillastorage.block.entity.TieredStorageBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

public class TieredStorageBlock extends BaseEntityBlock {
    public static final EnumProperty<Direction> FACING = ChestBlock.FACING;
    public static final BooleanProperty OPEN = BlockStateProperties.OPEN;
    /**
     * Inset one sixteenth on each horizontal side and 14/16 tall, so a chest fills a 14x14x14
     * pixel box resting on the floor.
     */
    private static final VoxelShape CHEST_SHAPE = Shapes.box(1 / 16D, 0.0, 1 / 16D, 15 / 16D, 14 / 16D, 15 / 16D);

    private final StorageTier tier;
    private final StorageKind kind;
    /**
     * Null when the block is built through the three-argument constructor; getDye and the codec
     * pass it on unchanged.
     */
    private final DyeColor dye;

    public TieredStorageBlock(BlockBehaviour.Properties properties, StorageTier tier, StorageKind kind) {
        this(properties, tier, kind, null);
    }

    public TieredStorageBlock(BlockBehaviour.Properties properties, StorageTier tier, StorageKind kind, DyeColor dye) {
        super(properties);
        this.tier = tier;
        this.kind = kind;
        this.dye = dye;
        // OPEN always starts false. The default facing depends on kind because barrels use a
        // different FACING property: barrels start UP and chests start NORTH.
        BlockState state = this.stateDefinition.any().setValue(OPEN, false);
        if (kind == StorageKind.BARREL) {
            state = state.setValue(TieredBarrelBlock.FACING, Direction.UP);
        } else {
            state = state.setValue(FACING, Direction.NORTH);
        }
        this.registerDefaultState(state);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        // Barrel kinds decode to a TieredBarrelBlock, so the rebuilt block keeps the barrel's own
        // class. Tier, kind and dye are captured from this instance.
        return simpleCodec(properties -> kind == StorageKind.BARREL
                ? new TieredBarrelBlock(properties, tier, dye)
                : new TieredStorageBlock(properties, tier, kind, dye));
    }

    public StorageTier getTier() {
        return this.tier;
    }

    public DyeColor getDye() {
        return this.dye;
    }

    public StorageKind getKind() {
        return this.kind;
    }

    /**
     * Set a state's model facing. Barrels are six-way, so they keep UP/DOWN; chests
     * only ever face horizontally, so any UP/DOWN request degrades to NORTH.
     */
    public BlockState withFacing(BlockState state, Direction facing) {
        if (this.kind == StorageKind.BARREL) {
            return state.setValue(TieredBarrelBlock.FACING, facing);
        }
        if (facing == Direction.UP || facing == Direction.DOWN) {
            facing = Direction.NORTH;
        }
        return state.setValue(FACING, facing);
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new TieredStorageBlockEntity(pos, state);
    }

    @Override
    protected RenderShape getRenderShape(BlockState state) {
        // Only chests hide the block model; every other kind draws it.
        return this.kind == StorageKind.CHEST ? RenderShape.INVISIBLE : RenderShape.MODEL;
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return this.kind == StorageKind.CHEST ? CHEST_SHAPE : Shapes.block();
    }

    @Override
    public @Nullable BlockState getStateForPlacement(BlockPlaceContext context) {
        // Barrels take the clicked face, so clicking the top of a block gives UP. Chests face
        // opposite the player's horizontal look, so a player looking north places a chest that
        // faces south, toward them.
        if (this.kind == StorageKind.BARREL) {
            return this.defaultBlockState().setValue(TieredBarrelBlock.FACING, context.getClickedFace());
        }
        return this.defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    protected BlockState rotate(BlockState state, Rotation rotation) {
        if (this.kind == StorageKind.BARREL) {
            return state.setValue(TieredBarrelBlock.FACING, rotation.rotate(state.getValue(TieredBarrelBlock.FACING)));
        }
        return state.setValue(FACING, rotation.rotate(state.getValue(FACING)));
    }

    @Override
    protected BlockState mirror(BlockState state, Mirror mirror) {
        if (this.kind == StorageKind.BARREL) {
            // Mirroring is turned into a rotation derived from the current facing. That rotation
            // is applied through state.rotate, which routes back into rotate above.
            return state.rotate(mirror.getRotation(state.getValue(TieredBarrelBlock.FACING)));
        }
        return state.rotate(mirror.getRotation(state.getValue(FACING)));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, OPEN);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // The menu opens only on the server. SUCCESS is returned on both sides, and also when no
        // matching block entity is found, so the click is always consumed.
        if (!level.isClientSide() && level.getBlockEntity(pos) instanceof TieredStorageBlockEntity storage) {
            player.openMenu(storage);
        }

        return InteractionResult.SUCCESS;
    }

    @Override
    protected void affectNeighborsAfterRemoval(BlockState state, ServerLevel level, BlockPos pos, boolean movedByPiston) {
        BlockEntity blockEntity = level.getBlockEntity(pos);
        // Contents are dropped at pos before the neighbour updates and the super call run. A
        // missing block entity, or one of another type, drops nothing.
        if (blockEntity instanceof TieredStorageBlockEntity storage) {
            Containers.dropContents(level, pos, storage);
        }

        Containers.updateNeighboursAfterDestroy(state, level, pos);
        super.affectNeighborsAfterRemoval(state, level, pos, movedByPiston);
    }

    @Override
    protected boolean hasAnalogOutputSignal(BlockState state) {
        return true;
    }

    @Override
    protected int getAnalogOutputSignal(BlockState state, Level level, BlockPos pos, Direction direction) {
        BlockEntity blockEntity = level.getBlockEntity(pos);
        // Comparators read a signal scaled by how full the container is. The signal is 0 if the
        // block entity is absent or of another type.
        return blockEntity instanceof TieredStorageBlockEntity storage ? AbstractContainerMenu.getRedstoneSignalFromContainer(storage) : 0;
    }

    @Override
    public <T extends BlockEntity> @Nullable BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        if (this.kind != StorageKind.CHEST) return null; // only chests tick, for the lid animation
        // createTickerHelper returns null unless the type is TIERED_STORAGE, so the ticker only
        // ever gets a TieredStorageBlockEntity.
        return createTickerHelper(type, ModBlockEntities.TIERED_STORAGE.get(), (lvl, pos, st, be) -> TieredStorageBlockEntity.lidAnimateTick(lvl, pos, st, be));
    }

}
