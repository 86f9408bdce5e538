/*
 * Exercises tiered shulker boxes in a test level. The tests cover opening a tier-sized menu,
 * saving and loading contents, breaking the box and placing it back as an item, and rewriting
 * legacy block entity tags during chunk upgrades. Helpers place a tier's block at POS, build item
 * tags through ContainerHelper, and run SimpleRegionStorage upgrades over a chunk tag that lists
 * block entities. Each test places a block before loading, because loading reads the block state
 * at POS.
 */
package com.openai.vanillastorage.block;

import static com.openai.vanillastorage.block.ModBlocks.shulkers;
import static net.minecraft.core.component.DataComponents.CUSTOM_NAME;
import static org.junit.jupiter.api.Assertions.*;

import com.openai.vanillastorage.block.entity.TieredShulkerBoxBlockEntity;
import com.openai.vanillastorage.menu.ModMenuTypes;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.*;
import net.minecraft.util.ProblemReporter;
import net.minecraft.util.datafix.DataFixTypes;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.chunk.storage.SimpleRegionStorage;
import net.minecraft.world.level.storage.TagValueOutput;
import net.minecraft.world.phys.*;
import org.junit.jupiter.api.Test;

class TieredShulkerBoxTest {
    static final BlockPos POS = new BlockPos(0, 64, 0);
    /**
     * Block entity id of boxes in the older format, which the chunk upgrade rewrites to the
     * vanilla shulker_box id.
     */
    static final String LEGACY = "storage_tiers:tiered_shulker";
    ServerLevel level = new ServerLevel();
    BlockHitResult hit = new BlockHitResult(new Vec3(0, 64, 0), Direction.UP, POS);
    ItemStack pearls = new ItemStack(Items.ENDER_PEARL, 16), stone = new ItemStack(Items.STONE, 64);

    TieredShulkerBoxBlockEntity box(String tier) {
        level.setBlock(POS, shulkers().get(tier + "_shulker_box").defaultBlockState(), 3);
        return at();
    }
    TieredShulkerBoxBlockEntity at() { return (TieredShulkerBoxBlockEntity) level.getBlockEntity(POS); }
    /**
     * Builds a block entity from the tag using the block state already at POS, so the tier comes
     * from whichever block the test placed last.
     */
    TieredShulkerBoxBlockEntity load(CompoundTag tag) { return (TieredShulkerBoxBlockEntity) BlockEntity.loadStatic(POS, level.getBlockState(POS), tag, level.registryAccess()); }

    /**
     * The list is sized slot + 1 so that index exists. Only that slot is filled, and the given id
     * is added beside the vanilla Items list.
     */
    CompoundTag tag(String id, int slot, ItemStack stack) {
        var list = NonNullList.withSize(slot + 1, ItemStack.EMPTY);
        list.set(slot, stack);
        var out = TagValueOutput.createWithContext(ProblemReporter.DISCARDING, level.registryAccess());
        ContainerHelper.saveAllItems(out, list);
        out.putString("id", id);
        return out.buildResult();
    }

    static void upgrade(DataFixTypes type, CompoundTag... tags) {
        var list = new ListTag();
        for (var t : tags) list.add(t);
        var chunk = new CompoundTag();
        chunk.put("block_entities", list);
        // Upgrades the chunk in place, so the tags the caller passed are the same objects the
        // fixer rewrites, and assertions read them directly.
        new SimpleRegionStorage(type).upgradeChunkTag(chunk, 0, chunk, 1);
    }

    Tag items(int slot, ItemStack stack) { return tag("", slot, stack).get("Items"); }
    /**
     * Compares by toString, covering item and count, because stacks are distinct objects.
     */
    static void same(ItemStack a, ItemStack b) { assertEquals(a.toString(), b.toString()); }

    @Test // use opens a tier-sized menu; normal stack sizes; its slots refuse shulker boxes
    void use() {
        var box = box("gold");
        var player = new ServerPlayer(level);
        level.getBlockState(POS).useWithoutItem(level, player, hit);
        var menu = (ChestMenu) player.containerMenu;
        assertSame(ModMenuTypes.forRows(6), menu.getType());
        // Slot 53 is the last of the six-row menu's box slots, and it belongs to the box itself.
        assertSame(box, menu.getSlot(53).container);
        assertEquals(16, box.getMaxStackSize(pearls));
        var vanilla = new ItemStack(Items.SHULKER_BOX);
        menu.setCarried(vanilla);
        // Clicking box slot 7 while carrying a vanilla shulker box leaves it carried, so the slot
        // refuses it.
        menu.clicked(7, 0, ContainerInput.PICKUP, player);
        assertSame(vanilla, menu.getCarried());
        var tiered = new ItemStack(shulkers().get("gold_shulker_box"));
        player.getInventory().setItem(9, tiered);
        // Menu slot 54 is the first player slot, which shows inventory slot 9. Shift-clicking a
        // tiered box leaves it there, and the box stays empty.
        menu.clicked(54, 0, ContainerInput.QUICK_MOVE, player);
        assertSame(tiered, player.getInventory().getItem(9));
        assertTrue(box.isEmpty());
        menu.setCarried(stone.copy());
        menu.clicked(7, 0, ContainerInput.PICKUP, player);
        // Stone, unlike shulker boxes, is accepted at its full 64.
        same(stone, box.getItem(7));
    }

    @Test // all slots saved beside a vanilla list, loaded tiered
    void saveAndLoad() {
        var box = box("copper");
        box.setItem(3, pearls);
        box.setItem(35, stone);
        var tag = box.saveCustomOnly(level.registryAccess());
        // Items holds only slot 3. Slot 35 is absent from it, yet it comes back on load from the
        // other saved list.
        assertEquals(items(3, pearls), tag.get("Items"));
        tag.putString("id", "minecraft:shulker_box");
        var loaded = load(tag);
        same(pearls, loaded.getItem(3));
        same(stone, loaded.getItem(35));
    }

    @Test // deep list wins, bad slots skipped, over-limit counts throw
    void loadingRules() {
        box("gold").setItem(40, pearls);
        var tag = at().saveCustomOnly(level.registryAccess());
        // Items is replaced with stone in slot 5, yet the copper load comes back empty. So the
        // deep list is read instead of Items, and its slot 40 is skipped as past copper's 36
        // slots.
        tag.put("Items", items(5, stone));
        tag.putString("id", "minecraft:shulker_box");
        box("copper");
        assertTrue(load(tag).isEmpty());
        ((CompoundTag) tag.getListOrEmpty("StorageTiersItems").get(0)).putInt("Count", 17);
        box("gold");
        assertThrows(IllegalStateException.class, () -> load(tag));
    }

    @Test // the broken box's item keeps contents and name; placing restores
    void itemForm() {
        var item = new ItemStack(shulkers().get("diamond_shulker_box"));
        item.set(CUSTOM_NAME, Component.literal("Loot"));
        // Placing the named item puts a diamond box at POS.
        item.getItem().useOn(new UseOnContext(level, null, item, hit));
        at().setItem(60, pearls.copy());
        // Destroying with drops must yield one item, the box, which carries the name and slot 60's
        // pearls.
        level.destroyBlock(POS, true);
        assertEquals(1, level.droppedItems.size());
        var drop = level.droppedItems.get(0);
        assertEquals(Component.literal("Loot"), drop.get(CUSTOM_NAME));
        // Placing the dropped item again restores slot 60.
        drop.getItem().useOn(new UseOnContext(level, null, drop, hit));
        same(pearls, at().getItem(60));
    }

    @Test // legacy box rewritten and loaded; other ids stay
    void legacyChunk() {
        var legacy = tag(LEGACY, 0, stone);
        // A second list beside Items. After the upgrade, its slot 30 loads into an iron box.
        legacy.put("StorageTiersFullItems", items(30, pearls));
        var chest = tag("minecraft:chest", 0, stone);
        upgrade(DataFixTypes.CHUNK, legacy, chest);
        // A chest tag in the same chunk is left exactly as built.
        assertEquals(tag("minecraft:chest", 0, stone), chest);
        assertEquals("minecraft:shulker_box", legacy.getStringOr("id", ""));
        assertTrue(legacy.getBooleanOr("StorageTiersLegacyShulker", false));
        box("iron");
        same(pearls, load(legacy).getItem(30));
    }

    @Test // other storages skip; no full list keeps Items
    void legacyRules() {
        var box = tag(LEGACY, 4, pearls);
        // An entity chunk upgrade leaves the legacy tag untouched.
        upgrade(DataFixTypes.ENTITY_CHUNK, box);
        assertEquals(tag(LEGACY, 4, pearls), box);
        // A block chunk upgrade without a full list keeps Items as it was.
        upgrade(DataFixTypes.CHUNK, box);
        assertEquals(items(4, pearls), box.get("Items"));
    }
}
