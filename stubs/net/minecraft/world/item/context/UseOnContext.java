// Stand-in for Minecraft's UseOnContext.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

import org.jspecify.annotations.Nullable;

/** An item in hand used on the block face a hit result names. */
public class UseOnContext {
    private final Level level;
    private final @Nullable Player player;
    private final ItemStack itemStack;
    private final BlockHitResult hitResult;

    /**
     * Takes no hand, unlike Minecraft's constructors, which also record the InteractionHand the
     * item was used from.
     */
    public UseOnContext(Level level, @Nullable Player player, ItemStack itemStack, BlockHitResult hitResult) {
        this.level = level;
        this.player = player;
        this.itemStack = itemStack;
        this.hitResult = hitResult;
    }

    protected final BlockHitResult getHitResult() { return hitResult; }
    public Level getLevel() { return level; }
    public @Nullable Player getPlayer() { return player; }
    public ItemStack getItemInHand() { return itemStack; }
    public BlockPos getClickedPos() { return hitResult.getBlockPos(); }
    public Direction getClickedFace() { return hitResult.getDirection(); }

    /** The player's horizontal facing; north without a player. */
    public Direction getHorizontalDirection() {
        return player == null ? Direction.NORTH : player.getDirection();
    }
}
