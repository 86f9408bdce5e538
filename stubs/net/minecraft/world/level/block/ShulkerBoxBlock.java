// Stand-in for Minecraft's ShulkerBoxBlock.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ShulkerBoxBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;

public class ShulkerBoxBlock extends BaseEntityBlock {
    public static final EnumProperty<Direction> FACING = BlockStateProperties.FACING;
    private final DyeColor color;

    public ShulkerBoxBlock(DyeColor color, BlockBehaviour.Properties properties) {
        super(properties);
        this.color = color;
        registerDefaultState(stateDefinition.any().setValue(FACING, Direction.UP));
    }

    @Override
    protected MapCodec<? extends ShulkerBoxBlock> codec() {
        return simpleCodec(properties -> new ShulkerBoxBlock(color, properties));
    }

    public DyeColor getColor() {
        return color;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        return defaultBlockState().setValue(FACING, context.getClickedFace());
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new ShulkerBoxBlockEntity(color, pos, state);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // This opens on every server-side use. Minecraft first checks that there is room for the
        // lid to open toward FACING, and it awards a statistic.
        if (!level.isClientSide() && level.getBlockEntity(pos) instanceof ShulkerBoxBlockEntity box) {
            player.openMenu(box);
        }
        return InteractionResult.SUCCESS;
    }

    /** One box item carrying the contents and custom name of the block entity in the loot context. */
    @Override
    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder params) {
        // The drop is built directly here. Minecraft instead passes the contents to the block's
        // loot table, which decides the drop and copies components onto it.
        ItemStack drop = new ItemStack(this);
        if (params.getOptionalParameter(LootContextParams.BLOCK_ENTITY) instanceof ShulkerBoxBlockEntity box) {
            List<ItemStack> items = new ArrayList<>();
            for (int i = 0; i < box.getContainerSize(); i++) {
                items.add(box.getItem(i));
            }
            drop.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(items));
            if (box.getCustomName() != null) {
                drop.set(DataComponents.CUSTOM_NAME, box.getCustomName());
            }
        }
        return List.of(drop);
    }
}
