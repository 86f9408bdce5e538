/*
 * Checks what the mod registers at start: the last ten entries of the functional blocks creative
 * tab, lookups by id, the default facings of chests and barrels, and the counts of tiered shulker
 * boxes, bundles and ender essences. It reads shared registries, so it depends on the mod having
 * registered before the test runs.
 */
package com.openai.vanillastorage.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.openai.vanillastorage.VanillaStorageTiers;
import com.openai.vanillastorage.item.ModItems;
import com.openai.vanillastorage.item.TieredShulkerBoxBlockItem;

import java.util.Arrays;
import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import org.junit.jupiter.api.Test;

class ModBlocksTest {
    @Test
    void startRegistersBlocksItemsAndTabEntries() {
        // The functional blocks tab ends with the ten storage blocks, chests then barrels.
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(CreativeModeTabs.FUNCTIONAL_BLOCKS.identifier());
        // The tab's contents are built first, so the display list holds the entries added to it.
        tab.buildContents();
        List<Item> shown = tab.getDisplayItems().stream().map(ItemStack::getItem).toList();
        // Compares the last ten items in order against allStorageBlocks mapped to items, so
        // changing that array's order or length fails here.
        assertEquals(Arrays.stream(ModBlocks.allStorageBlocks()).map(Block::asItem).toList(), shown.subList(shown.size() - 10, shown.size()));
        assertEquals(ModBlocks.GOLD_BARREL, BuiltInRegistries.BLOCK.getValue(VanillaStorageTiers.id("gold_barrel")));
        // Barrels default to facing UP, while chests default to NORTH.
        assertEquals(Direction.UP, ModBlocks.GOLD_BARREL.defaultBlockState().getValue(TieredBarrelBlock.FACING));
        assertEquals(Direction.NORTH, ModBlocks.GOLD_CHEST.defaultBlockState().getValue(TieredStorageBlock.FACING));
        // 85 tiered shulker boxes with their items, and the upgrade, essence and bundle items.
        assertEquals(85, ModBlocks.shulkers().size());
        TieredShulkerBoxBlock box = ModBlocks.shulkers().get("iron_red_shulker_box");
        assertEquals(StorageTier.IRON, box.getTier());
        assertInstanceOf(TieredShulkerBoxBlockItem.class, box.asItem());
        assertEquals(68, ModItems.bundles().size());
        assertEquals(5, ModItems.enderEssences().size());
        // Index 3 of allUpgrades must be the diamond upgrade, so that array's order matters.
        assertEquals(BuiltInRegistries.ITEM.getValue(VanillaStorageTiers.id("diamond_upgrade")), ModItems.allUpgrades()[3]);
    }
}
