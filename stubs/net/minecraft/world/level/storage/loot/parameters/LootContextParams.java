// Stand-in for Minecraft's LootContextParams.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.util.context.ContextKey;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public final class LootContextParams {
    /**
     * Unlike the game's context keys, which are each built with a named identifier, these keys
     * carry no name.
     */
    public static final ContextKey<BlockState> BLOCK_STATE = new ContextKey<>();
    public static final ContextKey<BlockEntity> BLOCK_ENTITY = new ContextKey<>();
}
