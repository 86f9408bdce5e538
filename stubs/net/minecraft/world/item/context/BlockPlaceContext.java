// Stand-in for Minecraft's BlockPlaceContext.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

/** Places at the clicked block when it is air, otherwise against the clicked face. */
public class BlockPlaceContext extends UseOnContext {
    private final BlockPos placePos;

    public BlockPlaceContext(Level level, Player player, ItemStack itemStack, BlockHitResult hitResult) {
        super(level, player, itemStack, hitResult);
        BlockPos clicked = hitResult.getBlockPos();
        // Only air counts as replaceable here; Minecraft asks the clicked state's canBeReplaced,
        // so short grass or water is also placed into there.
        this.placePos = level.getBlockState(clicked).isAir() ? clicked : clicked.relative(hitResult.getDirection());
    }

    public BlockPlaceContext(UseOnContext context) {
        this(context.getLevel(), context.getPlayer(), context.getItemInHand(), context.getHitResult());
    }

    @Override
    public BlockPos getClickedPos() { return placePos; }
}
