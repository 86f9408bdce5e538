/*
 * Pairs a block registry key with an item registry key that share one identifier, so a block and
 * its item register under the same name. Fixed keys exist for the five chest and five barrel
 * tiers, and ModBlocks calls create directly for names built at runtime, such as the shulker
 * boxes.
 */
package com.openai.vanillastorage.block;

import com.openai.vanillastorage.VanillaStorageTiers;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public final class ModBlockItemIds {
    private ModBlockItemIds() {
    }

    public static final BlockItemId COPPER_CHEST = create("copper_chest");
    public static final BlockItemId IRON_CHEST = create("iron_chest");
    public static final BlockItemId GOLD_CHEST = create("gold_chest");
    public static final BlockItemId DIAMOND_CHEST = create("diamond_chest");
    public static final BlockItemId NETHERITE_CHEST = create("netherite_chest");

    public static final BlockItemId COPPER_BARREL = create("copper_barrel");
    public static final BlockItemId IRON_BARREL = create("iron_barrel");
    public static final BlockItemId GOLD_BARREL = create("gold_barrel");
    public static final BlockItemId DIAMOND_BARREL = create("diamond_barrel");
    public static final BlockItemId NETHERITE_BARREL = create("netherite_barrel");

    /**
     * Nothing is registered here; the keys only name entries that a caller registers later.
     * Example: "gold_barrel" yields storage_tiers:gold_barrel in both the block and the item
     * registry.
     */
    public static BlockItemId create(String name) {
        Identifier id = VanillaStorageTiers.id(name);
        return new BlockItemId(ResourceKey.create(Registries.BLOCK, id), ResourceKey.create(Registries.ITEM, id));
    }

    /**
     * When built by create, the block and item keys always carry the same identifier.
     */
    public record BlockItemId(ResourceKey<Block> block, ResourceKey<Item> item) {
    }
}
