// Stand-in for Minecraft's BlockEntityRenderers.
package net.minecraft.client.renderer.blockentity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class BlockEntityRenderers {
    private static final Map<BlockEntityType<?>, BlockEntityRendererProvider<?, ?>> PROVIDERS = new ConcurrentHashMap<>();

    static {
        // Only the shulker box has a renderer in this stub, while the game registers renderers for
        // chests, signs and many more.
        register(BlockEntityType.SHULKER_BOX, ShulkerBoxRenderer::new);
    }

    private BlockEntityRenderers() {
    }

    public static <T extends BlockEntity, S extends BlockEntityRenderState> void register(BlockEntityType<? extends T> type, BlockEntityRendererProvider<T, S> provider) {
        PROVIDERS.put(type, provider);
    }

    // The provider registered for the type, or null.
    @SuppressWarnings("unchecked")
    public static <T extends BlockEntity, S extends BlockEntityRenderState> BlockEntityRendererProvider<T, S> get(BlockEntityType<? extends T> type) {
        return (BlockEntityRendererProvider<T, S>) PROVIDERS.get(type);
    }
}
