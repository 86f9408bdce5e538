// Stand-in for Minecraft's EnderChestBlock.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.PlayerEnderChestContainer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.EnderChestBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class EnderChestBlock extends BaseEntityBlock {
    public EnderChestBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends EnderChestBlock> codec() {
        return simpleCodec(EnderChestBlock::new);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new EnderChestBlockEntity(pos, state);
    }

    /** Opens a three-row chest menu over the player's ender chest inventory, with this chest active. */
    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        PlayerEnderChestContainer inventory = player.getEnderChestInventory();
        // This opens even with a block above, which would keep a Minecraft ender chest shut, and
        // it awards no statistic.
        if (!level.isClientSide() && level.getBlockEntity(pos) instanceof EnderChestBlockEntity chest) {
            inventory.setActiveChest(chest);
            player.openMenu(new SimpleMenuProvider((id, playerInventory, user) -> ChestMenu.threeRows(id, playerInventory, inventory),
                    Component.translatable("container.enderchest")));
        }
        return InteractionResult.SUCCESS;
    }
}
