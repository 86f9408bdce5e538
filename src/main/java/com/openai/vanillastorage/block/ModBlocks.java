/*
 * Registers every storage block and its item at class load: ten chests and barrels held as
 * constants, plus a tiered shulker box for each tier and dye kept in a name-keyed map. All
 * registration goes through two register overloads. One sets the key on the properties, builds the
 * block and registers it, and the other also registers a plain BlockItem. Shulker boxes register
 * their own item and are added to the vanilla shulker block entity type. initialize only puts the
 * ten chests and barrels into the functional blocks creative tab.
 */
package com.openai.vanillastorage.block;

import com.openai.vanillastorage.item.TieredShulkerBoxBlockItem;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class ModBlocks {
    private ModBlocks() {
    }

    public static final TieredStorageBlock COPPER_CHEST = register(ModBlockItemIds.COPPER_CHEST, StorageTier.COPPER, StorageKind.CHEST);
    public static final TieredStorageBlock IRON_CHEST = register(ModBlockItemIds.IRON_CHEST, StorageTier.IRON, StorageKind.CHEST);
    public static final TieredStorageBlock GOLD_CHEST = register(ModBlockItemIds.GOLD_CHEST, StorageTier.GOLD, StorageKind.CHEST);
    public static final TieredStorageBlock DIAMOND_CHEST = register(ModBlockItemIds.DIAMOND_CHEST, StorageTier.DIAMOND, StorageKind.CHEST);
    public static final TieredStorageBlock NETHERITE_CHEST = register(ModBlockItemIds.NETHERITE_CHEST, StorageTier.NETHERITE, StorageKind.CHEST);

    public static final TieredStorageBlock COPPER_BARREL = register(ModBlockItemIds.COPPER_BARREL, StorageTier.COPPER, StorageKind.BARREL);
    public static final TieredStorageBlock IRON_BARREL = register(ModBlockItemIds.IRON_BARREL, StorageTier.IRON, StorageKind.BARREL);
    public static final TieredStorageBlock GOLD_BARREL = register(ModBlockItemIds.GOLD_BARREL, StorageTier.GOLD, StorageKind.BARREL);
    public static final TieredStorageBlock DIAMOND_BARREL = register(ModBlockItemIds.DIAMOND_BARREL, StorageTier.DIAMOND, StorageKind.BARREL);
    public static final TieredStorageBlock NETHERITE_BARREL = register(ModBlockItemIds.NETHERITE_BARREL, StorageTier.NETHERITE, StorageKind.BARREL);

    /**
     * One tiered shulker box per tier for the undyed box and for each dye, keyed as
     * "<tier>_shulker_box" or "<tier>_<dye>_shulker_box".
     */
    private static final Map<String, TieredShulkerBoxBlock> SHULKERS = new LinkedHashMap<>();

    static {
        // This block must stay below the SHULKERS declaration, because static initializers run in
        // source order and registerShulker writes into the map. Each tier registers its undyed box
        // first and then one box per DyeColor, so with the sixteen vanilla dyes each tier gets
        // seventeen boxes.
        for (StorageTier tier : StorageTier.values()) {
            registerShulker(tier, null);
            for (DyeColor dye : DyeColor.values()) {
                registerShulker(tier, dye);
            }
        }
    }

    private static void registerShulker(StorageTier tier, DyeColor dye) {
        // Example: if tier.id() returns "gold", the undyed box is "gold_shulker_box" and the red
        // one is "gold_red_shulker_box"; the same string names the block, the item and the map
        // key.
        String key = tier.id() + "_" + (dye == null ? "" : dye.getSerializedName() + "_") + "shulker_box";
        ModBlockItemIds.BlockItemId id = ModBlockItemIds.create(key);
        // Uses the key-only overload because the item here is a TieredShulkerBoxBlockItem limited
        // to stacks of one, registered in the next statement instead of as a plain BlockItem.
        TieredShulkerBoxBlock block = (TieredShulkerBoxBlock) register(id.block(),
                properties -> new TieredShulkerBoxBlock(dye, tier, properties), BlockBehaviour.Properties.ofFullCopy(Blocks.SHULKER_BOX));
        Registry.register(BuiltInRegistries.ITEM, id.item(),
                new TieredShulkerBoxBlockItem(block, new Item.Properties().stacksTo(1).useBlockDescriptionPrefix().setId(id.item())));
        // The vanilla shulker_box block entity type serves these blocks too.
        BlockEntityType.SHULKER_BOX.addValidBlock(block);
        SHULKERS.put(key, block);
    }

    /**
     * Read-only view in registration order: for each tier, the undyed box and then the dyed boxes
     * in DyeColor order.
     */
    public static Map<String, TieredShulkerBoxBlock> shulkers() {
        return Collections.unmodifiableMap(SHULKERS);
    }

    private static TieredStorageBlock register(ModBlockItemIds.BlockItemId id, StorageTier tier, StorageKind kind) {
        // Chests copy the vanilla chest properties with occlusion turned off, since their look
        // comes from the block entity renderer's model rather than a full cube; barrels copy the
        // vanilla barrel properties unchanged.
        BlockBehaviour.Properties props = BlockBehaviour.Properties.ofFullCopy(kind == StorageKind.CHEST ? Blocks.CHEST : Blocks.BARREL);
        if (kind == StorageKind.CHEST) {
            props = props.noOcclusion();
        }

        // Barrels are built as TieredBarrelBlock and chests as TieredStorageBlock with their kind,
        // and either result is cast to TieredStorageBlock.
        return (TieredStorageBlock) register(id, properties -> kind == StorageKind.BARREL
                ? new TieredBarrelBlock(properties, tier)
                : new TieredStorageBlock(properties, tier, kind), props);
    }

    private static Block register(ResourceKey<Block> id, Function<BlockBehaviour.Properties, Block> blockFactory, BlockBehaviour.Properties properties) {
        // The key is set on the properties before the factory runs, so the block is constructed
        // already carrying its registry id.
        Block block = blockFactory.apply(properties.setId(id));
        return Registry.register(BuiltInRegistries.BLOCK, id, block);
    }

    /**
     * Registers the block, then a plain BlockItem under the item key that takes its name prefix
     * from the block's description, and returns the registered block.
     */
    private static Block register(ModBlockItemIds.BlockItemId id, Function<BlockBehaviour.Properties, Block> blockFactory, BlockBehaviour.Properties properties) {
        Block block = register(id.block(), blockFactory, properties);
        BlockItem blockItem = new BlockItem(block, new Item.Properties().useBlockDescriptionPrefix().setId(id.item()));
        Registry.register(BuiltInRegistries.ITEM, id.item(), blockItem);
        return block;
    }

    public static void initialize() {
        // The listener appends to the functional blocks tab whenever that tab's entries are built;
        // the shulker boxes are not added here.
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.FUNCTIONAL_BLOCKS).register(entries -> {
            entries.accept(COPPER_CHEST.asItem());
            entries.accept(IRON_CHEST.asItem());
            entries.accept(GOLD_CHEST.asItem());
            entries.accept(DIAMOND_CHEST.asItem());
            entries.accept(NETHERITE_CHEST.asItem());
            entries.accept(COPPER_BARREL.asItem());
            entries.accept(IRON_BARREL.asItem());
            entries.accept(GOLD_BARREL.asItem());
            entries.accept(DIAMOND_BARREL.asItem());
            entries.accept(NETHERITE_BARREL.asItem());
        });
    }

    /**
     * Returns a new array on each call, holding the ten chests and barrels but not the shulker
     * boxes.
     */
    public static Block[] allStorageBlocks() {
        return new Block[]{
                COPPER_CHEST, IRON_CHEST, GOLD_CHEST, DIAMOND_CHEST, NETHERITE_CHEST,
                COPPER_BARREL, IRON_BARREL, GOLD_BARREL, DIAMOND_BARREL, NETHERITE_BARREL
        };
    }
}
