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

    static {
        for (DyeColor color : DyeColor.values()) {
            shulkerBox(color);
        }
    }

    public static final Block RED_SHULKER_BOX = BuiltInRegistries.BLOCK.getValue(Identifier.withDefaultNamespace("red_shulker_box"));

    private static Block shulkerBox(DyeColor color) {
        return register(color == null ? "shulker_box" : color.getSerializedName() + "_shulker_box", p -> new ShulkerBoxBlock(color, p));
    }

    private static Block register(String name, Function<BlockBehaviour.Properties, Block> factory) {
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(name));
        // Each block gets bare properties that hold only its id. In Minecraft, each block is built
        // with its own strength, sound and other settings.
        return Registry.register(BuiltInRegistries.BLOCK, key, factory.apply(BlockBehaviour.Properties.of().setId(key)));
    }
}
