/*
 * Tests upgrade items used on a block at POS. Storage upgrades turn a vanilla chest or barrel into
 * the next tiered block. Shulker upgrades move a shulker box up one tier at a time, keeping
 * facing, items and custom name and using up one upgrade on success. The refused helper checks
 * that a refusal changes neither the block nor the stack. The level's setBlock can be made to fail
 * through refuse, which shows that a failed shulker swap drops the box's items instead of losing
 * them. The player's messages record why each shulker upgrade was refused.
 */
package com.openai.vanillastorage.item;

import static com.openai.vanillastorage.block.ModBlocks.shulkers;
import static net.minecraft.core.Direction.*;
import static net.minecraft.world.InteractionResult.*;
import static org.junit.jupiter.api.Assertions.*;

import com.openai.vanillastorage.block.*;
import com.openai.vanillastorage.block.entity.TieredShulkerBoxBlockEntity;
import java.util.List;
import net.minecraft.core.*;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraft.world.phys.*;
import org.junit.jupiter.api.Test;

class UpgradeItemTest {
    static final BlockPos POS = new BlockPos(0, 64, 0);
    /**
     * 0 lets setBlock work normally.
     */
    int refuse; // 1: setBlock refuses, 2: leaving air
    ServerLevel level = new ServerLevel() {
        @Override
        public boolean setBlock(BlockPos pos, BlockState state, int flags) {
            // With 2 the spot is first cleared to air and then false is returned, so the block is
            // gone but the swap reports failure.
            if (refuse == 2) super.setBlock(pos, Blocks.AIR.defaultBlockState(), flags);
            return refuse == 0 && super.setBlock(pos, state, flags);
        }
    };
    ServerPlayer player = new ServerPlayer(level);
    ItemStack pearls = new ItemStack(Items.ENDER_PEARL, 16);
    Direction face = UP;

    InteractionResult use(ItemStack stack) {
        // Every use aims at POS on the current face.
        return stack.getItem().useOn(new UseOnContext(level, player, stack, new BlockHitResult(new Vec3(0, 64, 0), face, POS)));
    }

    /**
     * Sneaking is switched on only after placement, and storage upgrades are refused without it.
     * Slot 1 gets a copy, so pearls stays available for comparison.
     */
    Container place(ItemLike item) {
        var stack = new ItemStack(item);
        stack.set(DataComponents.CUSTOM_NAME, Component.literal("Loot"));
        use(stack);
        player.setShiftKeyDown(true);
        at().setItem(1, pearls.copy());
        return at();
    }

    /**
     * The one-item stack must come back unchanged along with the block state.
     */
    void refused(InteractionResult result, Item item) {
        var before = state();
        var stack = new ItemStack(item);
        assertEquals(result, use(stack));
        assertEquals(before, state());
        assertEquals(1, stack.getCount());
    }

    BlockState state() { return level.getBlockState(POS); }
    void set(BlockState state) { level.setBlock(POS, state, 3); }
    Container at() { return (Container) level.getBlockEntity(POS); }
    static Component msg(String key, Object... args) { return Component.translatable("message.storage_tiers." + key, args); }
    static Component wrong(String tier) { return msg("wrong_upgrade", Component.translatable("item.storage_tiers." + tier + "_shulker_upgrade")); }
    /**
     * Compares by toString, which checks item and count without needing the same instance.
     */
    static void same(ItemStack a, ItemStack b) { assertEquals(a.toString(), b.toString()); }

    @Test // vanilla chest to copper chest, facing and slots kept
    void upgradesChest() {
        place(Items.CHEST);
        var upgrade = new ItemStack(ModItems.COPPER_UPGRADE.get(), 3);
        assertEquals(SUCCESS, use(upgrade));
        assertEquals(ModBlocks.COPPER_CHEST.defaultBlockState().setValue(TieredStorageBlock.FACING, SOUTH), state());
        same(pearls, at().getItem(1));
        // One of the three upgrades is used.
        assertEquals(2, upgrade.getCount());
    }

    @Test // one tier a step, barrels close; refusals change nothing
    void storageRules() {
        var u = ModItems.allUpgrades();
        place(Items.CHEST);
        player.setShiftKeyDown(false);
        // Not sneaking: refused with PASS.
        refused(PASS, u[0]);
        player.setShiftKeyDown(true);
        set(state().setValue(ChestBlock.TYPE, ChestType.LEFT));
        refused(PASS, u[0]);
        set(Blocks.BARREL.defaultBlockState().setValue(BarrelBlock.FACING, DOWN).setValue(BarrelBlock.OPEN, true));
        at().setItem(26, pearls);
        for (int i = 0; i < 5; i++) {
            assertEquals(SUCCESS, use(new ItemStack(u[i])));
            // Storage blocks 0-4 are the chests and 5-9 the barrels, so upgrade i turns the barrel
            // into tier i. The resulting state has the default open value.
            assertEquals(ModBlocks.allStorageBlocks()[5 + i].defaultBlockState().setValue(TieredBarrelBlock.FACING, DOWN), state());
            same(pearls, at().getItem(26));
        }
        // None of the five swaps dropped anything.
        assertTrue(level.droppedItems.isEmpty());
        // The top-tier barrel refuses a further upgrade.
        refused(PASS, u[0]);
        set(Blocks.SHULKER_BOX.defaultBlockState());
        // A vanilla shulker box refuses a storage upgrade with PASS.
        refused(PASS, u[0]);
    }

    @Test // a red box climbs each tier with facing, items and name
    void upgradesShulker() {
        // Placing from below leaves the box facing DOWN, and every tier must keep that.
        face = DOWN;
        place(Blocks.RED_SHULKER_BOX);
        for (StorageTier tier : StorageTier.values()) {
            var upgrade = new ItemStack(ModItems.shulkerUpgrades().get(tier), 2);
            assertEquals(SUCCESS, use(upgrade));
            assertEquals(1, upgrade.getCount());
            assertEquals(shulkers().get(tier.id() + "_red_shulker_box").defaultBlockState().setValue(ShulkerBoxBlock.FACING, DOWN), state());
            same(pearls, at().getItem(1));
            assertEquals(Component.literal("Loot"), ((TieredShulkerBoxBlockEntity) at()).getCustomName());
        }
    }

    @Test // refusals and messages; a failed swap loses no item
    void shulkerRules() {
        var s = ModItems.shulkerUpgrades();
        Item copper = s.get(StorageTier.COPPER), gold = s.get(StorageTier.GOLD);
        // Slot 2 gets 17 pearls, one more than a pearl stack.
        place(Blocks.SHULKER_BOX).setItem(2, new ItemStack(Items.ENDER_PEARL, 17));
        // Gold on a vanilla box skips copper. This gives the first message, naming copper.
        refused(FAIL, gold);
        // With the 17 pearls present, copper is refused too, and no message is added.
        refused(FAIL, copper);
        // Cleared, so the next refusals can only come from setBlock.
        at().setItem(2, ItemStack.EMPTY);
        refuse = 1;
        refused(FAIL, copper);
        // The failed setBlock left the box and its items in place.
        same(pearls, at().getItem(1));
        refuse = 2;
        // The box is gone, but its pearls must end up in droppedItems.
        assertEquals(FAIL, use(new ItemStack(copper)));
        refuse = 0;
        assertEquals("[" + pearls + "]", level.droppedItems.toString());
        set(shulkers().get("copper_shulker_box").defaultBlockState());
        refused(FAIL, gold);
        set(shulkers().get("netherite_shulker_box").defaultBlockState());
        refused(FAIL, copper);
        set(Blocks.BARREL.defaultBlockState());
        refused(FAIL, copper);
        // Only four of the refusals sent a message, in this order.
        assertEquals(List.of(wrong("copper"), wrong("iron"), msg("already_max"), msg("use_storage_upgrade")), player.messages);
    }
}
