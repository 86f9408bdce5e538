/*
 * Tests tiered chests and barrels in a level that records sounds, block events and dropped items.
 * The tests cover facing on placement, menus sized by tier, viewer counting, saving and loading
 * counts above normal stack sizes, and comparator output and drops. Helpers place a block at a
 * chosen height and open it by using it with a new player. They also load tags into an existing
 * block entity, so a load replaces its contents in place.
 */
package com.openai.vanillastorage.block;

import static com.openai.vanillastorage.block.ModBlocks.*;
import static net.minecraft.core.Direction.*;
import static net.minecraft.sounds.SoundEvents.*;
import static net.minecraft.world.item.Items.*;
import static org.junit.jupiter.api.Assertions.*;

import com.openai.vanillastorage.block.entity.TieredStorageBlockEntity;
import com.openai.vanillastorage.menu.DeepChestMenu;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.*;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.phys.*;
import org.junit.jupiter.api.Test;

class TieredStorageTest {
    private static final BlockPos POS = new BlockPos(0, 64, 0);
    private final ServerLevel level = new ServerLevel();

    private BlockHitResult hit(BlockPos pos, Direction face) {
        return new BlockHitResult(new Vec3(0, 64, 0), face, pos);
    }

    private BlockPos put(Block block, int y) {
        BlockPos pos = new BlockPos(0, y, 0);
        level.setBlock(pos, block.defaultBlockState(), Block.UPDATE_ALL);
        return pos;
    }

    private ServerPlayer open(BlockPos pos) {
        var p = new ServerPlayer(level);
        level.getBlockState(pos).useWithoutItem(level, p, hit(pos, UP));
        return p;
    }

    private TieredStorageBlockEntity entity(Block block) {
        return (TieredStorageBlockEntity) level.getBlockEntity(put(block, 64));
    }

    /**
     * Loads into the given entity rather than a new one, so the result shows which slots the tag
     * overwrites or clears.
     */
    private TieredStorageBlockEntity load(TieredStorageBlockEntity be, CompoundTag tag) {
        be.loadCustomOnly(TagValueInput.create(ProblemReporter.DISCARDING, RegistryAccess.EMPTY, tag));
        return be;
    }

    private List<SoundEvent> sounds() {
        return level.sounds.stream().map(Level.Sound::sound).toList();
    }

    @Test // Chests face the player, barrels the clicked face; rotate and mirror.
    void placingFaces() {
        var cf = TieredStorageBlock.FACING;
        var bf = TieredBarrelBlock.FACING;
        var p = new ServerPlayer(level);
        p.setFacing(NORTH);
        ((BlockItem) IRON_CHEST.asItem()).place(new BlockPlaceContext(level, p, new ItemStack(IRON_CHEST), hit(POS, UP)));
        var chest = level.getBlockState(POS);
        // With the player facing NORTH, the chest faces SOUTH, toward the player. Rotating 90
        // degrees clockwise gives WEST, and a left-right mirror turns SOUTH into NORTH.
        assertEquals(SOUTH, chest.getValue(cf));
        assertEquals(WEST, chest.rotate(Rotation.CLOCKWISE_90).getValue(cf));
        assertEquals(NORTH, chest.mirror(Mirror.LEFT_RIGHT).getValue(cf));
        ((BlockItem) IRON_BARREL.asItem()).place(new BlockPlaceContext(level, p, new ItemStack(IRON_BARREL), hit(POS, EAST)));
        var barrel = level.getBlockState(POS.relative(EAST));
        // The barrel takes the clicked EAST face. Clockwise rotation gives SOUTH, and a front-back
        // mirror turns EAST into WEST.
        assertEquals(EAST, barrel.getValue(bf));
        assertEquals(SOUTH, barrel.rotate(Rotation.CLOCKWISE_90).getValue(bf));
        assertEquals(WEST, barrel.mirror(Mirror.FRONT_BACK).getValue(bf));
    }

    @Test // Use opens the tier's rows; open sound, chest event, barrel OPEN.
    void usingOpensMenu() {
        List<Integer> rows = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            // Block i goes at height i, in allStorageBlocks order, with chests first and then
            // barrels.
            BlockPos pos = put(allStorageBlocks()[i], i);
            var menu = (DeepChestMenu) open(pos).containerMenu;
            assertSame(level.getBlockEntity(pos), menu.getContainer());
            rows.add(menu.getRowCount());
        }
        // Rows run 4 to 8 across the five chest tiers, then the same for the barrels.
        assertEquals(List.of(4, 5, 6, 7, 8, 4, 5, 6, 7, 8), rows);
        assertEquals(List.of(CHEST_OPEN, BARREL_OPEN), sounds().stream().distinct().toList());
        // The first event is the copper chest at y 0, with type 1 and data 1 for its single
        // viewer.
        assertEquals(new Level.BlockEvent(new BlockPos(0, 0, 0), COPPER_CHEST, 1, 1), level.blockEvents.get(0));
        // Height 5 holds the first barrel, which has OPEN set while it is in use.
        assertTrue(level.getBlockState(new BlockPos(0, 5, 0)).getValue(TieredStorageBlock.OPEN));
    }

    @Test // Viewers drive sounds, lid and OPEN.
    void viewersAreCounted() {
        var chest = entity(GOLD_CHEST);
        ServerPlayer a = open(POS), b = open(POS);
        // A tick with two viewers moves the lid, so it is still partly open after the first viewer
        // closes.
        level.tickBlockEntities();
        a.closeContainer();
        assertTrue(chest.getOpenNess(1) > 0);
        b.closeContainer();
        // Event data follow the viewer count: 1, 2, back to 1, then 0.
        assertEquals(List.of(1, 2, 1, 0), level.blockEvents.stream().map(Level.BlockEvent::data).toList());
        BlockPos at = put(GOLD_BARREL, 65);
        a = open(at);
        b = open(at);
        a.closeContainer();
        assertTrue(level.getBlockState(at).getValue(TieredStorageBlock.OPEN));
        b.closeContainer();
        assertFalse(level.getBlockState(at).getValue(TieredStorageBlock.OPEN));
        // Barrels add no block events, so only the chest's four remain, while OPEN clears only
        // when the last viewer closes.
        assertEquals(4, level.blockEvents.size());
        // Each block plays its open sound once for the first viewer and its close sound once for
        // the last viewer, not once per player.
        assertEquals(List.of(CHEST_OPEN, CHEST_CLOSE, BARREL_OPEN, BARREL_CLOSE), sounds());
    }

    @Test // Save and load keep deep counts; unsaved slots clear.
    void saveAndLoadKeepCounts() {
        var be = entity(NETHERITE_CHEST);
        // 190 stone is above a normal stack of 64, so the save must keep larger counts.
        be.setItem(0, new ItemStack(STONE, 190));
        be.setItem(71, new ItemStack(ENDER_PEARL, 40));
        be.getItem(71).set(DataComponents.CUSTOM_NAME, Component.literal("n"));
        var saved = be.getItems().toString();
        var tag = be.saveCustomOnly(RegistryAccess.EMPTY);
        // Slot 5 is filled after saving. Loading must empty it again, because it was empty when
        // saved.
        be.setItem(5, new ItemStack(STONE));
        // Comparing the whole list's toString checks both the counts and the name on slot 71.
        assertEquals(saved, load(be, tag).getItems().toString());
    }

    @Test // Vanilla list loads and rebalances; over-limit counts load at the limit.
    void loadFallsBackAndClamps() {
        var out = TagValueOutput.createWithContext(ProblemReporter.DISCARDING, RegistryAccess.EMPTY);
        ContainerHelper.saveAllItems(out, NonNullList.withSize(1, new ItemStack(ENDER_PEARL, 99)));
        var be = load(entity(COPPER_CHEST), out.buildResult());
        // Copper's pearl limit is 16. The 99 pearls split as follows: slot 0 keeps 16, slots 1 to
        // 5 take 16 each (99 − 80 = 19 left), and slot 6 takes the last 3.
        assertEquals(List.of(16, 16, 16, 16, 16, 16, 3, 0), be.getItems().stream().limit(8).map(ItemStack::getCount).toList());
        var tag = be.saveCustomOnly(RegistryAccess.EMPTY);
        ((CompoundTag) tag.getListOrEmpty("TieredItems").get(6)).putInt("Count", 500);
        assertEquals(16, load(be, tag).getItem(6).getCount());
    }

    @Test // Breaking drops the contents; comparator 0 to 15.
    void breakingDropsContents() {
        var be = entity(GOLD_BARREL);
        List<Integer> signals = new ArrayList<>();
        for (int i = 0; i <= 54; i++) {
            // The signal is sampled before filling, after 27 of the 54 slots, and after all 54,
            // giving 0, 8 and 15.
            if (i % 27 == 0) signals.add(level.getBlockState(POS).getAnalogOutputSignal(level, POS, NORTH));
            if (i < 54) be.setItem(i, new ItemStack(STONE, 128));
        }
        assertEquals(List.of(0, 8, 15), signals);
        be.clearContent();
        be.setItem(3, new ItemStack(STONE, 100));
        be.setItem(53, new ItemStack(DIAMOND_SWORD));
        level.destroyBlock(POS, true);
        // Drops come out as the barrel item first, then the contents in slot order. The 100 stone
        // drop as one stack.
        assertEquals("[1 storage_tiers:gold_barrel, 100 minecraft:stone, 1 minecraft:diamond_sword]", level.droppedItems.toString());
    }
}
