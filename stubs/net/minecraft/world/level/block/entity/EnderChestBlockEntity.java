// Stand-in for Minecraft's EnderChestBlockEntity.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ContainerUser;
import net.minecraft.world.level.block.state.BlockState;

/** Opening and closing only animate the lid in the game; nothing is kept here. */
public class EnderChestBlockEntity extends BlockEntity {
    public EnderChestBlockEntity(BlockPos pos, BlockState blockState) {
        super(BlockEntityType.ENDER_CHEST, pos, blockState);
    }

    public void startOpen(ContainerUser user) {
    }

    public void stopOpen(ContainerUser user) {
    }
}
