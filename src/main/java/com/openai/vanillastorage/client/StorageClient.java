/*
 * Wires up the storage mod's client side, all from onInitializeClient. Each tiered chest and
 * shulker menu type gets a TieredChestScreen factory, and the two tiered block entity types get
 * their renderers. Chest-kind storage block items and all shulker block items are drawn by one
 * shared item renderer of each kind. Tooltip data of type TieredBundleTooltip is turned into a
 * TieredBundleClientTooltip. Every ModMenuTypes and ModBlockEntities entry is read through get()
 * at that moment, so they must already be available when this runs.
 */
package com.openai.vanillastorage.client;

import com.openai.vanillastorage.block.ModBlocks;
import com.openai.vanillastorage.block.StorageKind;
import com.openai.vanillastorage.block.TieredStorageBlock;
import com.openai.vanillastorage.block.entity.ModBlockEntities;
import com.openai.vanillastorage.client.render.TieredChestItemRenderer;
import com.openai.vanillastorage.client.render.TieredShulkerItemRenderer;
import com.openai.vanillastorage.client.render.TieredShulkerRenderer;
import com.openai.vanillastorage.client.render.TieredStorageRenderer;
import com.openai.vanillastorage.client.tooltip.TieredBundleClientTooltip;
import com.openai.vanillastorage.item.TieredBundleTooltip;
import com.openai.vanillastorage.menu.ModMenuTypes;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.TooltipComponentCallback;
import net.minecraft.class_1707;
import net.minecraft.class_2248;
import net.minecraft.class_3929;

@Environment(EnvType.CLIENT)
public final class StorageClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // All ten menu types, four to eight rows for chests and shulkers alike, share one screen
        // class. Each factory casts the menu to class_1707 before building the screen, so a menu
        // of any other class opened through these types would throw a ClassCastException.
        class_3929.method_17542(ModMenuTypes.ROWS_4.get(), (menu, inventory, title) -> new TieredChestScreen((class_1707) menu, inventory, title));
        class_3929.method_17542(ModMenuTypes.ROWS_5.get(), (menu, inventory, title) -> new TieredChestScreen((class_1707) menu, inventory, title));
        class_3929.method_17542(ModMenuTypes.ROWS_6.get(), (menu, inventory, title) -> new TieredChestScreen((class_1707) menu, inventory, title));
        class_3929.method_17542(ModMenuTypes.ROWS_7.get(), (menu, inventory, title) -> new TieredChestScreen((class_1707) menu, inventory, title));
        class_3929.method_17542(ModMenuTypes.ROWS_8.get(), (menu, inventory, title) -> new TieredChestScreen((class_1707) menu, inventory, title));
        class_3929.method_17542(ModMenuTypes.SHULKER_ROWS_4.get(), (menu, inventory, title) -> new TieredChestScreen((class_1707) menu, inventory, title));
        class_3929.method_17542(ModMenuTypes.SHULKER_ROWS_5.get(), (menu, inventory, title) -> new TieredChestScreen((class_1707) menu, inventory, title));
        class_3929.method_17542(ModMenuTypes.SHULKER_ROWS_6.get(), (menu, inventory, title) -> new TieredChestScreen((class_1707) menu, inventory, title));
        class_3929.method_17542(ModMenuTypes.SHULKER_ROWS_7.get(), (menu, inventory, title) -> new TieredChestScreen((class_1707) menu, inventory, title));
        class_3929.method_17542(ModMenuTypes.SHULKER_ROWS_8.get(), (menu, inventory, title) -> new TieredChestScreen((class_1707) menu, inventory, title));

        BlockEntityRendererRegistry.register(ModBlockEntities.TIERED_STORAGE.get(), TieredStorageRenderer::new);
        BlockEntityRendererRegistry.register(ModBlockEntities.TIERED_SHULKER.get(), TieredShulkerRenderer::new);

        // One renderer of each kind is created here and captured by every lambda below, so all
        // chest items share a single TieredChestItemRenderer and its lazily loaded model parts.
        TieredChestItemRenderer chests = new TieredChestItemRenderer();
        TieredShulkerItemRenderer shulkers = new TieredShulkerItemRenderer();
        for (class_2248 block : ModBlocks.allStorageBlocks()) {
            // Only storage blocks whose kind is CHEST get the chest item renderer; other
            // TieredStorageBlock kinds and blocks of other classes from allStorageBlocks are
            // skipped here.
            if (block instanceof TieredStorageBlock storage && storage.getKind() == StorageKind.CHEST) {
                BuiltinItemRendererRegistry.INSTANCE.register(block.method_8389(), (stack, display, pose, buffers, light, overlay) -> chests.method_3166(stack, display, pose, buffers, light, overlay));
            }
        }
        // Unlike the chest loop, every block from allShulkerBlocks is registered with no type or
        // kind check.
        for (class_2248 block : ModBlocks.allShulkerBlocks()) {
            BuiltinItemRendererRegistry.INSTANCE.register(block.method_8389(), (stack, display, pose, buffers, light, overlay) -> shulkers.method_3166(stack, display, pose, buffers, light, overlay));
        }

        // Returning null for any other tooltip data leaves it unhandled by this listener, so other
        // listeners or the default handling can still deal with it.
        TooltipComponentCallback.EVENT.register(data -> data instanceof TieredBundleTooltip tooltip ? new TieredBundleClientTooltip(tooltip) : null);
    }
}
