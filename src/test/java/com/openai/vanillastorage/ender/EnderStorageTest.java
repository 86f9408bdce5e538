/*
 * Tests tiered ender storage. Ender essences raise a per-player level one step at a time. From
 * level 1 up, a vanilla ender chest opens a DeepChestMenu of 3 + level rows over an
 * EnderStorageContainer. At level 0 it opens the vanilla ender inventory. The container reads and
 * writes its entries through EnderStorageData on the player, and the tests check overflow
 * handling, seeding from vanilla ender items, mirroring into the vanilla inventory, and surviving
 * save, load and respawn. The helpers use essences from hotbar slot 0, unlock levels in order, and
 * open a chest placed at POS.
 */
package com.openai.vanillastorage.ender;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.openai.vanillastorage.block.StorageTier;
import com.openai.vanillastorage.item.ModItems;
import com.openai.vanillastorage.menu.DeepChestMenu;
import com.openai.vanillastorage.menu.ModMenuTypes;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.level.storage.TagValueOutput;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class EnderStorageTest {
    private static final BlockPos POS = new BlockPos(0, 64, 0);

    /**
     * Level is 1-based, so level 1 uses the essence of the tier with ordinal 0. The stack goes in
     * inventory slot 0 and is used with the main hand, and the tests rely on the main hand reading
     * that slot.
     */
    private static InteractionResult use(Player p, int level, int count) {
        Item essence = ModItems.enderEssences().get(StorageTier.values()[level - 1]);
        p.getInventory().setItem(0, new ItemStack(essence, count));
        return essence.use(p.level(), p, InteractionHand.MAIN_HAND);
    }

    /**
     * Uses one essence of each level from 1 up to the target, the only order accepted, and ignores
     * each result.
     */
    private static <P extends Player> P unlock(P p, int level) {
        for (int l = 1; l <= level; l++) use(p, l, 1);
        return p;
    }

    /**
     * The right-click must report SUCCESS even when no menu opens. The returned menu is whatever
     * the player has open afterwards.
     */
    private static AbstractContainerMenu open(Player p) {
        p.level().setBlock(POS, Blocks.ENDER_CHEST.defaultBlockState(), Block.UPDATE_ALL);
        assertEquals(InteractionResult.SUCCESS, p.level().getBlockState(POS).useWithoutItem(p.level(), p, new BlockHitResult(new Vec3(0, 64, 0), Direction.UP, POS)));
        return p.containerMenu;
    }

    @Test // The essence of the next level unlocks it and one is used up.
    void essenceUnlocksNextLevel() {
        ServerPlayer p = new ServerPlayer(new ServerLevel());
        assertEquals(InteractionResult.SUCCESS, use(p, 1, 3));
        assertEquals(1, EnderStorageData.level(p));
        // Three essences minus the one used.
        assertEquals(2, p.getInventory().getItem(0).getCount());
    }

    @Test // Levels unlock one at a time: a skipped or repeated level is refused and the essence kept.
    void essenceOutOfOrderIsRefusedAndKept() {
        ServerPlayer p = unlock(new ServerPlayer(new ServerLevel()), 2);
        // Level 4 after level 2 skips level 3.
        assertEquals(InteractionResult.FAIL, use(p, 4, 1));
        assertEquals(1, p.getInventory().getItem(0).getCount());
        // Level 2 again is a repeat.
        assertEquals(InteractionResult.FAIL, use(p, 2, 1));
        assertEquals(1, p.getInventory().getItem(0).getCount());
        assertEquals(2, EnderStorageData.level(p));
    }

    @Test // The vanilla ender chest opens 3 + level rows over the ender storage, with the chest active.
    void enderChestOpensTieredStorage() {
        ServerPlayer p = unlock(new ServerPlayer(new ServerLevel()), 5);
        DeepChestMenu menu = assertInstanceOf(DeepChestMenu.class, open(p));
        // Level 5 is the netherite tier: 3 + 5 = 8 rows.
        assertSame(ModMenuTypes.forRows(8), menu.getType());
        assertEquals(8, menu.getRowCount());
        assertEquals(StorageTier.NETHERITE, assertInstanceOf(EnderStorageContainer.class, menu.getContainer()).getTier());
        assertEquals("container.storage_tiers.ender_chest", p.menuTitle.getString());
        assertTrue(menu.stillValid(p));
        // With the block gone the menu stops being valid, so validity is tied to the chest at POS.
        p.level().removeBlock(POS, false);
        assertFalse(menu.stillValid(p));
    }

    @Test // Level 0 opens the vanilla ender chest; a client opens nothing but still succeeds.
    void levelZeroAndClientKeepVanillaOrNothing() {
        ServerPlayer p = new ServerPlayer(new ServerLevel());
        // The vanilla path at level 0: a 9x3 menu directly over the player's own ender inventory.
        ChestMenu vanilla = assertInstanceOf(ChestMenu.class, open(p));
        assertSame(MenuType.GENERIC_9x3, vanilla.getType());
        assertSame(p.getEnderChestInventory(), vanilla.getContainer());
        assertEquals("container.enderchest", p.menuTitle.getString());
        // A level built with true acts as a client here. Even after unlocking level 1, the client
        // player keeps its inventory menu.
        Player client = unlock(new Player(new Level(true)) { }, 1);
        assertSame(client.inventoryMenu, open(client));
    }

    @Test // Storage starts from the vanilla items, keeps deep counts and mirrors slots 0-26 capped.
    void contentsPersistAndMirror() {
        ServerPlayer p = new ServerPlayer(new ServerLevel());
        // A vanilla ender item placed before the first open at level 2.
        p.getEnderChestInventory().setItem(0, new ItemStack(Items.STONE, 5));
        // Level 2 gives 5 rows, 45 storage slots, so menu slot 40 is still storage and not the
        // player inventory.
        AbstractContainerMenu menu = open(unlock(p, 2));
        assertEquals(5, menu.getSlot(0).getItem().getCount());
        // 64 stone fills slot 1. A fresh 64 tops slot 1 up to 96, leaving 32 on the cursor. That
        // 32 is not replaced, and it lands in slot 40.
        for (int slot : new int[] {1, 1, 40}) {
            if (menu.getCarried().isEmpty()) menu.setCarried(new ItemStack(Items.STONE, 64));
            menu.clicked(slot, 0, ContainerInput.PICKUP, p);
        }
        // The vanilla mirror of slot 1 shows 64, not the 96 held in storage.
        assertEquals(64, p.getEnderChestInventory().getItem(1).getCount());
        p.closeContainer();
        menu = open(p);
        assertEquals(5, menu.getSlot(0).getItem().getCount());
        assertEquals(96, menu.getSlot(1).getItem().getCount());
        assertEquals(32, menu.getSlot(40).getItem().getCount());
    }

    @Test // Counts past the limit are refused on save and on load; only the first open seeds; clients never save.
    void savingRulesKeepTheStoredList() {
        ServerPlayer p = unlock(new ServerPlayer(new ServerLevel()), 1);
        // Each container built for p reads from p's stored data, so a second instance sees what
        // the first one wrote.
        EnderStorageContainer c = new EnderStorageContainer(p);
        c.setItem(1, new ItemStack(Items.STONE, 10));
        // At level 1, setting 65 stone fails with IllegalStateException.
        assertThrows(IllegalStateException.class, () -> c.setItem(2, new ItemStack(Items.STONE, 65)));
        // Changed after the first container was built, so this tests whether seeding runs again.
        p.getEnderChestInventory().setItem(5, new ItemStack(Items.STONE, 3));
        EnderStorageContainer again = new EnderStorageContainer(p);
        assertEquals(10, again.getItem(1).getCount());
        // Slot 2 is empty because the refused set stored nothing. Slot 5 is empty because the
        // vanilla item was not seeded again.
        assertTrue(again.getItem(2).isEmpty() && again.getItem(5).isEmpty());
        // Writes an entry with count 65 straight into the player data under CONTENTS, without
        // going through setItem, so that loading it can be checked.
        EnderStorageData.data(p).store(EnderStorageContainer.CONTENTS, EnderStorageContainer.Entry.CODEC.listOf(),
                List.of(new EnderStorageContainer.Entry(0, new ItemStack(Items.STONE), 65)));
        assertThrows(IllegalStateException.class, () -> new EnderStorageContainer(p));
        Player client = unlock(new Player(new Level(true)) { }, 1);
        new EnderStorageContainer(client).setItem(0, new ItemStack(Items.STONE));
        // The client's setItem left no CONTENTS entry in its data.
        assertFalse(EnderStorageData.data(client).contains(EnderStorageContainer.CONTENTS));
    }

    @Test // Saving and loading the player, then copying it on respawn, keep the level and the items.
    void levelAndItemsSurviveSaveAndRespawn() {
        ServerPlayer p = unlock(new ServerPlayer(new ServerLevel()), 2);
        new EnderStorageContainer(p).setItem(30, new ItemStack(Items.STONE, 90));
        // Saves into a tag with an empty registry access, discarding any reported problems.
        TagValueOutput out = TagValueOutput.createWithContext(ProblemReporter.DISCARDING, RegistryAccess.EMPTY);
        p.saveWithoutId(out);
        ServerPlayer loaded = new ServerPlayer(new ServerLevel());
        loaded.load(TagValueInput.create(ProblemReporter.DISCARDING, RegistryAccess.EMPTY, out.buildResult()));
        ServerPlayer respawned = new ServerPlayer(new ServerLevel());
        // The respawn copy is made with the flag false, and the level and items must survive it as
        // well.
        respawned.restoreFrom(loaded, false);
        for (ServerPlayer q : List.of(loaded, respawned)) {
            assertEquals(2, EnderStorageData.level(q));
            assertEquals(90, new EnderStorageContainer(q).getItem(30).getCount());
        }
        // Loading a tag with no data resets the level to 0 instead of keeping the earlier value.
        loaded.load(TagValueInput.create(ProblemReporter.DISCARDING, RegistryAccess.EMPTY, new CompoundTag()));
        assertEquals(0, EnderStorageData.level(loaded));
    }
}
