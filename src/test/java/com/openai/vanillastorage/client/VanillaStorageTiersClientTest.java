/*
 * Tests the client side of the mod: tiered menu screens and their repainted backgrounds, the chest
 * renderer, tiered bundle tooltips, the shulker renderer's tiered sprites, and the optional
 * Inventory Management registration. Helpers open a menu's screen at 376 by 300 and collect its
 * background blits, and place a block entity in a client level. Another helper runs a renderer's
 * extractRenderState and then submit on one render state, the order the shulker mixin depends on.
 * Results are read from recorded blits, submissions, items, decorations and texts.
 */
package com.openai.vanillastorage.client;

import static com.openai.vanillastorage.VanillaStorageTiers.id;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import com.openai.vanillastorage.block.ModBlocks;
import com.openai.vanillastorage.block.TieredStorageBlock;
import com.openai.vanillastorage.block.entity.ModBlockEntities;
import com.openai.vanillastorage.block.entity.TieredStorageBlockEntity;
import com.openai.vanillastorage.client.render.TieredStorageRenderState;
import com.openai.vanillastorage.client.tooltip.TieredBundleClientTooltip;
import com.openai.vanillastorage.container.DeepStackContainer;
import com.openai.vanillastorage.menu.ModMenuTypes;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;
import me.roundaround.inventorymanagement.client.InventoryButtonsManager;
import net.fabricmc.fabric.api.client.rendering.v1.TooltipComponentCallback;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.client.renderer.SubmitNodeStorage;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.BundleContents;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class VanillaStorageTiersClientTest {
    private static final BlockPos POS = new BlockPos(0, 64, 0);

    private static List<GuiGraphicsExtractor.Blit> background(MenuType<?> type) {
        Inventory inventory = new Inventory(null);
        AbstractContainerMenu menu = type.create(1, inventory);
        // The screen registered for the menu type must be a plain ContainerScreen.
        AbstractContainerScreen<?> screen = (AbstractContainerScreen<?>) MenuScreens.create(menu, inventory, Component.literal("t"));
        assertEquals(ContainerScreen.class, screen.getClass());
        // A 300-high window centres the image, so top = (300 − image height) / 2, as the tests
        // compute.
        screen.init(376, 300);
        GuiGraphicsExtractor g = new GuiGraphicsExtractor();
        screen.extractBackground(g, 0, 0, 1.0F);
        return g.blits;
    }

    private static BlockEntity place(Level level, BlockState state) {
        level.setBlock(POS, state, Block.UPDATE_ALL);
        return level.getBlockEntity(POS);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static SubmitNodeStorage draw(BlockEntityRenderer r, BlockEntityRenderState state, BlockEntity be) {
        SubmitNodeStorage out = new SubmitNodeStorage();
        r.extractRenderState(be, state, 1.0F, new Vec3(0, 0, 0), null);
        r.submit(state, new PoseStack(), out, new CameraRenderState());
        return out;
    }

    private static BlockEntityRenderer<?, ?> renderer(BlockEntityType<?> type) {
        return BlockEntityRenderers.get(type).create(new BlockEntityRendererProvider.Context());
    }

    // Every tiered menu opens a ContainerScreen; 8 rows repaint header, rows, then the player part at top + 161.
    @Test
    void tieredMenusOpenContainerScreensRepaintedPastSixRows() {
        for (var t : List.of(ModMenuTypes.ROWS_4, ModMenuTypes.ROWS_5, ModMenuTypes.ROWS_6)) background(t.get());
        List<GuiGraphicsExtractor.Blit> blits = background(ModMenuTypes.ROWS_8.get());
        // The 12 blits are the 2 a six-row screen draws, plus a header, 8 rows and the player
        // part. So blit 10 is the last row and blit 11 is the player part.
        assertEquals(12, blits.size());
        // An image height of 258 gives top = (300 − 258) / 2 = 21.
        int top = (300 - 258) / 2;
        // The eighth row sits at 21 + 17 + 126 = 164 and samples v 17, the texture's first row
        // band.
        assertEquals(top + 17 + 7 * 18, blits.get(10).y());
        assertEquals(17.0F, blits.get(10).v());
        // The player part sits at 21 + 161 = 182 and samples from v 126.
        assertEquals(top + 161, blits.get(11).y());
        assertEquals(126.0F, blits.get(11).v());
    }

    // Six rows and vanilla menus keep the vanilla background; seven rows are repainted.
    @Test
    void onlyTieredMenusPastSixRowsAreRepainted() {
        // Six rows and the vanilla 9x3 menu draw the same 2 blits. Seven rows add a header, 7 rows
        // and the player part, for 11.
        assertEquals(2, background(ModMenuTypes.ROWS_6.get()).size());
        assertEquals(11, background(ModMenuTypes.ROWS_7.get()).size());
        assertEquals(2, background(MenuType.GENERIC_9x3).size());
    }

    // A tiered chest submits the chest model with its tier texture and the eased lid.
    @Test
    void chestRendererSubmitsTierTextureAndEasedLid() {
        Level level = new Level(true);
        BlockEntity chest = place(level, ModBlocks.GOLD_CHEST.defaultBlockState().setValue(TieredStorageBlock.FACING, Direction.EAST));
        // Event 1 with data 1 marks one viewer, and five ticks then move the lid toward open.
        level.blockEvent(POS, ModBlocks.GOLD_CHEST, 1, 1);
        for (int i = 0; i < 5; i++) level.tickBlockEntities();
        BlockEntityRenderer<?, ?> r = renderer(ModBlockEntities.TIERED_STORAGE.get());
        BlockEntityRenderState state = r.createRenderState();
        SubmitNodeStorage.Submitted s = draw(r, state, chest).submitted.get(0);
        assertEquals(id("textures/entity/chest/gold.png"), s.texture());
        // After those ticks, the submitted lid value is 0.875, and the block's facing is copied
        // into the render state.
        assertEquals(0.875F, (Float) s.state(), 1e-4F);
        assertEquals(Direction.EAST, ((TieredStorageRenderState) state).facing);
    }

    // A barrel submits nothing.
    @Test
    void barrelSubmitsNothing() {
        BlockEntityRenderer<?, ?> r = renderer(ModBlockEntities.TIERED_STORAGE.get());
        assertTrue(draw(r, r.createRenderState(), place(new Level(true), ModBlocks.IRON_BARREL.defaultBlockState())).submitted.isEmpty());
    }

    private static final Font FONT = new Font();

    private static GuiGraphicsExtractor tooltipImage(ItemStack... items) {
        // Builds a gold bundle holding the given stacks and draws its tooltip image at x 10, y 20,
        // using the component's own width and height.
        ItemStack bundle = new ItemStack(BuiltInRegistries.ITEM.getValue(id("gold_bundle")));
        bundle.set(DataComponents.BUNDLE_CONTENTS, new BundleContents(Stream.of(items).map(ItemStackTemplate::fromNonEmptyStack).toList()));
        ClientTooltipComponent c = ClientTooltipComponent.create(bundle.getItem().getTooltipImage(bundle).orElseThrow());
        assertInstanceOf(TieredBundleClientTooltip.class, c);
        GuiGraphicsExtractor g = new GuiGraphicsExtractor();
        c.extractImage(FONT, 10, 20, c.getWidth(FONT), c.getHeight(FONT), g);
        return g;
    }

    // A tiered bundle's tooltip draws its stacks and the weight against the tier's capacity, not a vanilla bundle's.
    @Test
    void bundleTooltipDrawsStacksAndCountAgainstCapacity() {
        GuiGraphicsExtractor g = tooltipImage(new ItemStack(Items.STONE, 50), new ItemStack(Items.ENDER_PEARL, 13));
        assertEquals(List.of("50 minecraft:stone", "13 minecraft:ender_pearl"), g.items.stream().map(i -> i.stack().getCount() + " " + i.stack().getItem()).toList());
        assertEquals(List.of(11, 31), g.decorations.stream().map(GuiGraphicsExtractor.ItemAt::x).toList());
        // Weight 102 of 256: the 50 stone count 50, and the 13 pearls, which stack to 16 rather
        // than 64, count 4 each for 52. The count text sits at x 10 + 46 − 42 = 14 and y 43.
        assertEquals(List.of(new GuiGraphicsExtractor.Text("102/256", 10 + 46 - 42, 20 + 20 + 3, 0xFFFFFFFF, true)), g.texts);
    }

    // An empty bundle draws only its count; past 12 stacks the rest show as "+N" at the left.
    @Test
    void bundleTooltipEmptyAndOverTwelveStacks() {
        GuiGraphicsExtractor empty = tooltipImage();
        assertTrue(empty.items.isEmpty() && empty.fills.isEmpty());
        assertEquals("0/256", empty.texts.get(0).text());
        ItemStack[] fifteen = new ItemStack[15];
        Arrays.fill(fifteen, new ItemStack(Items.STONE));
        GuiGraphicsExtractor full = tooltipImage(fifteen);
        // Fifteen stones draw only 12 stacks.
        assertEquals(12, full.items.size());
        // The other 3 show as "+3" after the count text, at the left x 10 and three 20-pixel rows
        // down plus 3, which is y 83.
        assertEquals(new GuiGraphicsExtractor.Text("+3", 10, 20 + 3 * 20 + 3, 0xFFAAAAAA, true), full.texts.get(1));
    }

    // Other tooltip data is left to others.
    @Test
    void otherTooltipDataIsLeftToOthers() {
        // The combined callback returns null for tooltip data that no listener handles.
        assertNull(TooltipComponentCallback.EVENT.invoker().getComponent(new TooltipComponent() { }));
    }

    // The vanilla shulker renderer draws a tiered box with its tier-and-colour sprite.
    @Test
    void shulkerRendererDrawsTieredSprite() {
        BlockEntityRenderer<?, ?> r = renderer(BlockEntityType.SHULKER_BOX);
        BlockEntity box = place(new Level(true), BuiltInRegistries.BLOCK.getValue(id("diamond_red_shulker_box")).defaultBlockState());
        // The diamond tier with red colour gives the sprite diamond_red.
        assertEquals(id("entity/shulker_overlay/diamond_red"), draw(r, r.createRenderState(), box).submitted.get(0).sprite().texture());
    }

    // Undyed tiered boxes use "undyed"; a reused state then drawing a vanilla box keeps the vanilla sprite.
    @Test
    void undyedAndVanillaShulkerSprites() {
        BlockEntityRenderer<?, ?> r = renderer(BlockEntityType.SHULKER_BOX);
        BlockEntityRenderState state = r.createRenderState();
        BlockEntity undyed = place(new Level(true), BuiltInRegistries.BLOCK.getValue(id("copper_shulker_box")).defaultBlockState());
        assertEquals(id("entity/shulker_overlay/copper_undyed"), draw(r, state, undyed).submitted.get(0).sprite().texture());
        BlockEntity vanilla = place(new Level(true), Blocks.RED_SHULKER_BOX.defaultBlockState());
        // The same state, drawn first for a tiered box and then for a vanilla red box, must not
        // keep the tiered sprite.
        assertEquals(Identifier.withDefaultNamespace("entity/shulker/shulker_red"), draw(r, state, vanilla).submitted.get(0).sprite().texture());
    }

    // With Inventory Management absent nothing is registered; present, both classes become sortable and transferable.
    @Test
    void inventoryManagementRegisteredOnlyWhenPresent() {
        InventoryButtonsManager im = InventoryButtonsManager.INSTANCE;
        assertTrue(im.sortable.isEmpty() && im.transferable.isEmpty());
        // The mod id is removed in finally, so later tests see it absent even if initialisation
        // throws.
        FabricLoaderImpl.INSTANCE.mods.add("inventorymanagement");
        try {
            new VanillaStorageTiersClient().onInitializeClient();
        } finally {
            FabricLoaderImpl.INSTANCE.mods.remove("inventorymanagement");
        }
        List<Class<?>> both = List.of(DeepStackContainer.class, TieredStorageBlockEntity.class);
        // Both lists receive DeepStackContainer and TieredStorageBlockEntity, in that order.
        assertEquals(both, im.sortable);
        assertEquals(both, im.transferable);
    }
}
