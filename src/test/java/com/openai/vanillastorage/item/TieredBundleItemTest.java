/*
 * Tests tiered bundles through the player's inventory menu: filling and emptying by clicks,
 * capacity for each tier, and the bar, tooltip image and hover text that show fullness. The bundle
 * helper sets BUNDLE_CONTENTS from the given stacks. The click helper puts one stack on the cursor
 * and another in menu slot 0, clicks slot 0 with the given button as a pickup, and returns what is
 * left in the slot. The contents helper prints the stacks in their stored order.
 */
package com.openai.vanillastorage.item;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import java.util.stream.Stream;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.*;
import org.junit.jupiter.api.Test;

class TieredBundleItemTest {
    private final ServerPlayer player = new ServerPlayer(new ServerLevel());

    /**
     * The key is the tier plus "_bundle", as used in ModItems.bundles().
     */
    private static ItemStack bundle(String tier, ItemStack... items) {
        ItemStack bundle = new ItemStack(ModItems.bundles().get(tier + "_bundle"));
        bundle.set(DataComponents.BUNDLE_CONTENTS, new BundleContents(Stream.of(items).map(ItemStackTemplate::fromNonEmptyStack).toList()));
        return bundle;
    }

    private static ItemStack stone(int count) { return new ItemStack(Items.STONE, count); }

    private static String contents(ItemStack bundle) { return bundle.get(DataComponents.BUNDLE_CONTENTS).items().stream().map(ItemStackTemplate::create).toList().toString(); }

    /**
     * Button 0 is the primary click and 1 the secondary. The cursor is checked separately through
     * getCarried.
     */
    private ItemStack click(ItemStack carried, ItemStack here, int button) {
        player.inventoryMenu.setCarried(carried);
        player.inventoryMenu.getSlot(0).set(here);
        player.inventoryMenu.clicked(0, button, ContainerInput.PICKUP, player);
        return player.inventoryMenu.getSlot(0).getItem();
    }

    // The carried bundle takes the slot's items; a carried stack clicked on the bundle goes in.
    @Test
    void fillingByClicking() {
        ItemStack bundle = bundle("copper");
        // All 40 stone fit, so the slot empties and the cursor keeps the same bundle object.
        assertTrue(click(bundle, stone(40), 0).isEmpty());
        assertSame(bundle, player.inventoryMenu.getCarried());
        // All 64 stone clicked onto the bundle go in, and the bundle stays in the slot.
        assertSame(bundle, click(stone(64), bundle, 0));
        assertTrue(player.inventoryMenu.getCarried().isEmpty());
        // The stack added later comes second.
        assertEquals("[40 minecraft:stone, 64 minecraft:stone]", contents(bundle));
    }

    // Capacity per tier, partial room in sixty-fourths, refusals leave both stacks.
    @Test
    void capacityAndRefusals() {
        String[] tiers = {"copper", "iron", "gold", "diamond"};
        // 500 - 372 = 128 for copper. Each tier adds 64, so iron takes 192, gold 256 and diamond
        // 320.
        for (int t = 0; t < 4; t++) assertEquals(372 - 64 * t, click(bundle(tiers[t]), stone(500), 0).getCount());
        // The capacity of 128 is counted in full-stack units. With 100 stone inside, 28 units are
        // left. A pearl counts 4 because it stacks to 16, so 7 pearls go in and 9 stay in the
        // slot.
        assertEquals(9, click(bundle("copper", stone(100)), new ItemStack(Items.ENDER_PEARL, 16), 0).getCount());
        ItemStack full = bundle("copper", stone(64), stone(64));
        // The bundle is already at its 128 limit, so all 5 stone stay in the slot.
        assertEquals(5, click(full, stone(5), 0).getCount());
        // The shulker box is refused and stays in the slot.
        assertEquals(Items.SHULKER_BOX, click(bundle("iron"), new ItemStack(Items.SHULKER_BOX), 0).getItem());
        // Clicking 7 stone onto the full bundle leaves the bundle in the slot and the stone on the
        // cursor.
        assertSame(full, click(stone(7), full, 0));
        assertEquals(7, player.inventoryMenu.getCarried().getCount());
        assertEquals("[64 minecraft:stone, 64 minecraft:stone]", contents(full));
    }

    // A secondary click on an empty slot puts the front stack there; the rest goes back in front.
    @Test
    void emptying() {
        ItemStack bundle = bundle("iron", stone(99), new ItemStack(Items.ENDER_PEARL, 5));
        // The front stack of 99 stone gives out one normal stack of 64. The remaining 35 go back
        // ahead of the pearls.
        assertEquals(64, click(bundle, ItemStack.EMPTY, 1).getCount());
        assertEquals("[35 minecraft:stone, 5 minecraft:ender_pearl]", contents(bundle));
        // The second click takes out the 35, and the pearls become the front stack.
        assertEquals(35, click(bundle, ItemStack.EMPTY, 1).getCount());
        assertEquals("[5 minecraft:ender_pearl]", contents(bundle));
    }

    // Bar width and colour by fullness, tooltip image, hover text.
    @Test
    void showingFullness() {
        ItemStack half = bundle("gold", stone(64), stone(64));
        Item item = half.getItem();
        // Gold holds 256, so 128 stone is half full and gives width 7. A full copper bundle gives
        // 13, and a single pearl in diamond still gives 1.
        assertEquals(7, item.getBarWidth(half));
        // The colour here differs from the colour checked below for a full bundle.
        assertEquals(0xFF7187FF, item.getBarColor(half));
        // The tooltip data carries both the contents and the tier's capacity.
        assertEquals(new TieredBundleTooltip(half.get(DataComponents.BUNDLE_CONTENTS), 256), item.getTooltipImage(half).orElseThrow());
        List<Component> lines = new ArrayList<>();
        item.appendHoverText(half, Item.TooltipContext.EMPTY, TooltipDisplay.DEFAULT, lines::add, TooltipFlag.NORMAL);
        // The first hover line is the capacity, shown in gray.
        assertEquals("translation{key='tooltip.storage_tiers.bundle_capacity', args=[256]}[GRAY]", lines.get(0).toString());
        ItemStack one = bundle("diamond", new ItemStack(Items.ENDER_PEARL));
        assertEquals(1, one.getItem().getBarWidth(one));
        ItemStack full = bundle("copper", stone(64), stone(64));
        item = full.getItem();
        assertEquals(13, item.getBarWidth(full));
        assertEquals(0xFFFF5555, item.getBarColor(full));
        // Hiding BUNDLE_CONTENTS through the tooltip display removes the tooltip image.
        full.set(DataComponents.TOOLTIP_DISPLAY, new TooltipDisplay(false, Set.of(DataComponents.BUNDLE_CONTENTS)));
        assertTrue(item.getTooltipImage(full).isEmpty());
    }
}
