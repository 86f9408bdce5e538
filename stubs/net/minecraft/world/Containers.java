// Stand-in for Minecraft's Containers.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/** Drops land whole in the level's droppedItems; the dropped stacks are emptied as vanilla's are. */
public class Containers {
    public static void dropContents(Level level, BlockPos pos, Container container) {
        for (int i = 0; i < container.getContainerSize(); i++) {
            dropItemStack(level, pos.getX(), pos.getY(), pos.getZ(), container.getItem(i));
        }
    }

    public static void dropItemStack(Level level, double x, double y, double z, ItemStack stack) {
        if (!stack.isEmpty()) {
            level.droppedItems.add(stack.copy());
            stack.setCount(0);
        }
    }

    public static void updateNeighboursAfterDestroy(BlockState state, Level level, BlockPos pos) {
    }
}
