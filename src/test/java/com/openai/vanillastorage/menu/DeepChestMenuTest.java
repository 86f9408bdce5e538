/*
 * Tests the menu of a gold chest, which opens with 54 slots in six rows. Each slot holds up to
 * twice a normal stack, and an item that does not stack stays at 1. The tests cover how pickup,
 * swap, drag and shift-click treat slots holding more than a normal stack. They also cover how the
 * player's inventory tick splits oversized stacks while this menu is open, moving any excess into
 * the chest only when all of it fits. The open helper places the chest, uses it with an empty
 * hand, and keeps the menu in m and its container in c.
 */
package com.openai.vanillastorage.menu;

import static net.minecraft.world.inventory.ContainerInput.*;
import static net.minecraft.world.item.Items.*;
import static org.junit.jupiter.api.Assertions.*;

import com.openai.vanillastorage.block.ModBlocks;
import java.util.List;
import java.util.stream.IntStream;
import net.minecraft.core.*;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.*;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.*;
import org.junit.jupiter.api.Test;

class DeepChestMenuTest {
    private final ServerLevel level = new ServerLevel();
    private final ServerPlayer p = new ServerPlayer(level);
    private final Inventory inv = p.getInventory();
    private DeepChestMenu m;
    private Container c;

    private void open() {
        BlockPos pos = new BlockPos(0, 64, 0);
        level.setBlock(pos, ModBlocks.GOLD_CHEST.defaultBlockState(), Block.UPDATE_ALL);
        level.getBlockState(pos).useWithoutItem(level, p, new BlockHitResult(new Vec3(0, 64, 0), Direction.UP, pos));
        m = (DeepChestMenu) p.containerMenu;
        c = m.getContainer();
    }

    private void click(int slot, int button, ContainerInput input) {
        m.clicked(slot, button, input, p);
    }

    private static ItemStack st(Item item, int count) {
        return new ItemStack(item, count);
    }

    private static List<Integer> counts(Container box, int... slots) {
        return IntStream.of(slots).mapToObj(i -> box.getItem(i).getCount()).toList();
    }

    @Test // Gold slots fill to 128 stone, 32 pearls, 1 sword.
    void slotsFillToTierLimit() {
        open();
        // Menu slots 54-56 come right after the 54 chest slots and show inventory slots 9-11.
        // Shift-clicking them moves 192 stone: 128 fill slot 0 and 64 go to slot 1.
        for (int i = 9; i < 12; i++) inv.setItem(i, st(STONE, 64));
        for (int i = 54; i < 57; i++) click(i, 0, QUICK_MOVE);
        for (Item item : List.of(ENDER_PEARL, ENDER_PEARL, ENDER_PEARL, DIAMOND_SWORD, DIAMOND_SWORD)) {
            // Each setCarried replaces the cursor. The third pearl stack finds slot 2 full at 32.
            // The second sword finds slot 3 full at 1 and stays carried.
            m.setCarried(st(item, item == DIAMOND_SWORD ? 1 : 16));
            click(item == DIAMOND_SWORD ? 3 : 2, 0, PICKUP);
        }
        assertEquals(List.of(128, 64, 32, 1), counts(c, 0, 1, 2, 3));
        assertEquals(1, m.getCarried().getCount());
    }

    @Test // Oversized slots refuse other stacks and swaps; drags skip full slots.
    void oversizedSlotsRefuseOthers() {
        open();
        ItemStack named = st(STONE, 5);
        named.set(DataComponents.CUSTOM_NAME, Component.literal("n"));
        c.setItem(0, st(STONE, 100));
        c.setItem(1, st(STONE, 64));
        c.setItem(2, st(STONE, 10));
        m.setCarried(named);
        // A named stone on an oversized slot is neither merged nor swapped, so the cursor keeps
        // it.
        click(0, 0, PICKUP);
        assertSame(named, m.getCarried());
        // Slot 2 holds a normal-sized stack, so the named stone swaps in and 10 plain stone are
        // carried.
        click(2, 0, PICKUP);
        assertSame(named, c.getItem(2));
        m.setCarried(st(STONE, 5));
        // The same plain stone merges: 100 + 5 = 105.
        click(0, 0, PICKUP);
        // With button 0, swap pairs slot 0 with hotbar slot 0. The oversized slot refuses, and
        // slot 2's named stone moves to the hotbar instead.
        click(0, 0, SWAP);
        click(2, 0, SWAP);
        assertEquals(105, c.getItem(0).getCount());
        assertSame(named, inv.getItem(0));
        m.setCarried(st(STONE, 20));
        // Button 0 on -999 starts an even-split drag, button 1 adds a slot, and button 2 on -999
        // ends it. Slot 1 already holds a full stack of 64 and is skipped, so the 20 stone split
        // as 10 into slot 3 and 10 into slot 4.
        for (int slot : new int[] {-999, 1, 3, 4}) click(slot, slot < 0 ? 0 : 1, QUICK_CRAFT);
        click(-999, 2, QUICK_CRAFT);
        assertEquals(List.of(105, 64, 0, 10, 10), counts(c, 0, 1, 2, 3, 4));
    }

    @Test // A pickup takes at most a normal stack (slot and SlotMixin).
    void pickupTakesNormalStack() {
        open();
        c.setItem(0, st(STONE, 128));
        click(0, 0, PICKUP);
        assertEquals(64, m.getCarried().getCount());
        assertEquals(64, c.getItem(0).getCount());
        inv.setItem(0, st(STONE, 100));
        c.setItem(1, st(STONE, 128));
        // Asking for all 128 from a chest slot still yields 64. The inventory slot gives its whole
        // 100.
        assertEquals(64, new Slot(c, 1, 0, 0).safeTake(128, Integer.MAX_VALUE, p).getCount());
        assertEquals(100, new Slot(inv, 0, 0, 0).safeTake(100, Integer.MAX_VALUE, p).getCount());
    }

    @Test // With the menu open, inventory tick splits oversized stacks.
    void inventoryTickSplits() {
        inv.setItem(0, st(STONE, 100));
        inv.setItem(5, st(STONE, 50));
        inv.tick();
        // With no menu open, the oversized stack is left alone.
        assertEquals(100, inv.getItem(0).getCount());
        open();
        inv.tick();
        // The 36 over 64 first top up the matching stack in slot 5 (50 + 14 = 64). The remaining
        // 22 go to empty slot 1.
        assertEquals(List.of(64, 22, 64), counts(inv, 0, 1, 5));
    }

    @Test // Excess goes to the storage, only when all of it fits.
    void inventoryTickUsesStorage() {
        open();
        // Inventory slots 1-35 and chest slots 1-52 get a sword each. Slot 53 gets a count of 0,
        // which is empty.
        for (int i = 1; i < 54; i++) {
            if (i < 36) inv.setItem(i, st(DIAMOND_SWORD, 1));
            c.setItem(i, st(DIAMOND_SWORD, i < 53 ? 1 : 0));
        }
        c.setItem(0, st(STONE, 121));
        // Excess is 200 - 64 = 136. There is room for 7 in slot 0 and 128 in slot 53, only 135, so
        // nothing moves.
        inv.setItem(0, st(STONE, 200));
        inv.tick();
        assertEquals(200, inv.getItem(0).getCount());
        c.setItem(51, ItemStack.EMPTY);
        inv.tick();
        assertEquals(64, inv.getItem(0).getCount());
        // With slot 51 freed, the 136 go 7 to slot 0, 128 to slot 51 and 1 to slot 53.
        assertEquals(List.of(128, 128, 1), counts(c, 0, 51, 53));
    }
}
