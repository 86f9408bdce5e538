// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
    public static final Block AIR = register("air", Block::new);
    public static final Block CHEST = register("chest", ChestBlock::new);
    public static final Block BARREL = register("barrel", BarrelBlock::new);
    public static final Block ENDER_CHEST = register("ender_chest", EnderChestBlock::new);
    public static final Block SHULKER_BOX = shulkerBox(null);
    public static final Block WHITE_SHULKER_BOX = shulkerBox(DyeColor.WHITE);
    public static final Block ORANGE_SHULKER_BOX = shulkerBox(DyeColor.ORANGE);
    public static final Block MAGENTA_SHULKER_BOX = shulkerBox(DyeColor.MAGENTA);
    public static final Block LIGHT_BLUE_SHULKER_BOX = shulkerBox(DyeColor.LIGHT_BLUE);
    public static final Block YELLOW_SHULKER_BOX = shulkerBox(DyeColor.YELLOW);
    public static final Block LIME_SHULKER_BOX = shulkerBox(DyeColor.LIME);
    public static final Block PINK_SHULKER_BOX = shulkerBox(DyeColor.PINK);
    public static final Block GRAY_SHULKER_BOX = shulkerBox(DyeColor.GRAY);
    public static final Block LIGHT_GRAY_SHULKER_BOX = shulkerBox(DyeColor.LIGHT_GRAY);
    public static final Block CYAN_SHULKER_BOX = shulkerBox(DyeColor.CYAN);
    public static final Block PURPLE_SHULKER_BOX = shulkerBox(DyeColor.PURPLE);
    public static final Block BLUE_SHULKER_BOX = shulkerBox(DyeColor.BLUE);
    public static final Block BROWN_SHULKER_BOX = shulkerBox(DyeColor.BROWN);
    public static final Block GREEN_SHULKER_BOX = shulkerBox(DyeColor.GREEN);
    public static final Block RED_SHULKER_BOX = shulkerBox(DyeColor.RED);
    public static final Block BLACK_SHULKER_BOX = shulkerBox(DyeColor.BLACK);

    private Blocks() {
    }

    private static Block shulkerBox(DyeColor color) {
        return register(color == null ? "shulker_box" : color.getSerializedName() + "_shulker_box", p -> new ShulkerBoxBlock(color, p));
    }

    private static Block register(String name, Function<BlockBehaviour.Properties, Block> factory) {
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.BLOCK, key, factory.apply(BlockBehaviour.Properties.of().setId(key)));
    }
}
