// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.component.BundleContents;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/**
 * Only these items and the dyed shulker boxes are registered here, while Minecraft registers every
 * vanilla item.
 */
public final class Items {
    public static final Item AIR = register("air", Item::new, new Item.Properties());
    public static final Item CHEST = block(Blocks.CHEST, new Item.Properties());
    public static final Item BARREL = block(Blocks.BARREL, new Item.Properties());
    public static final Item ENDER_CHEST = block(Blocks.ENDER_CHEST, new Item.Properties());
    public static final Item SHULKER_BOX = shulkerBox(Blocks.SHULKER_BOX);
    public static final Item STONE = register("stone", Item::new, new Item.Properties());
    public static final Item ENDER_PEARL = register("ender_pearl", Item::new, new Item.Properties().stacksTo(16));
    /**
     * The sword carries only a stack size of 1 here, with none of the durability or attack data it
     * has in Minecraft.
     */
    public static final Item DIAMOND_SWORD = register("diamond_sword", Item::new, new Item.Properties().stacksTo(1));
    public static final Item BUNDLE = register("bundle", BundleItem::new,
            new Item.Properties().stacksTo(1).component(DataComponents.BUNDLE_CONTENTS, BundleContents.EMPTY));

    static {
        for (DyeColor color : DyeColor.values()) {
            shulkerBox(BuiltInRegistries.BLOCK.getValue(Identifier.withDefaultNamespace(color.getSerializedName() + "_shulker_box")));
        }
    }

    private static Item shulkerBox(Block block) {
        return block(block, new Item.Properties().stacksTo(1).component(DataComponents.CONTAINER, ItemContainerContents.EMPTY));
    }

    private static Item block(Block block, Item.Properties properties) {
        return register(BuiltInRegistries.BLOCK.getKey(block).getPath(), p -> new BlockItem(block, p), properties.useBlockDescriptionPrefix());
    }

    private static Item register(String name, Function<Item.Properties, Item> factory, Item.Properties properties) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.ITEM, key, factory.apply(properties.setId(key)));
    }
}
