/*
 * Exercises crafting hooks that copy components from one input stack onto a tiered result: shaped
 * bundle upgrades, shapeless dyeing of tiered bundles, shulker box upgrades and tiered storage
 * upgrades. Each test builds a crafting input directly and assembles it. Nine stacks use a shaped
 * recipe and any other count uses a shapeless one. Each marked input carries its own custom name,
 * so the result's name shows which input was copied, or that none was. A last test checks that
 * bundle scrolling accepts tiered bundles.
 */
package com.openai.vanillastorage.crafting;

import static org.junit.jupiter.api.Assertions.*;

import com.openai.vanillastorage.VanillaStorageTiers;
import java.util.List;
import net.minecraft.client.gui.BundleMouseActions;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.*;
import net.minecraft.world.item.crafting.*;
import org.junit.jupiter.api.Test;

class CraftingMixinTest {
    /**
     * E and S fill grid cells. S is also the single stone in C, so a result whose contents equal C
     * got them from an input.
     */
    private static final ItemStack E = ItemStack.EMPTY, S = new ItemStack(Items.STONE);
    private static final BundleContents C = new BundleContents(List.of(ItemStackTemplate.fromNonEmptyStack(S)));

    /**
     * Looks up one of the mod's items by path, using the namespace that VanillaStorageTiers.id
     * adds.
     */
    private static Item mod(String id) { return BuiltInRegistries.ITEM.getValue(VanillaStorageTiers.id(id)); }

    /**
     * Every marked input gets a distinct name and the contents C.
     */
    private static ItemStack named(Item item, String name) {
        ItemStack stack = new ItemStack(item);
        stack.set(DataComponents.CUSTOM_NAME, Component.literal(name));
        stack.set(DataComponents.BUNDLE_CONTENTS, C);
        return stack;
    }

    /**
     * Nine stacks become a 3x3 shaped grid. Any other count becomes one row of that width,
     * shapeless. The recipe's result starts as a plain stack with no name or contents, so anything
     * found on the output came from assembly.
     */
    private static ItemStack craft(Item result, ItemStack... grid) {
        boolean shaped = grid.length == 9;
        CraftingInput input = CraftingInput.of(shaped ? 3 : grid.length, shaped ? 3 : 1, List.of(grid));
        return shaped ? new ShapedRecipe(new ItemStack(result)).assemble(input) : new ShapelessRecipe(new ItemStack(result)).assemble(input);
    }

    /**
     * Null means no input's components reached the result.
     */
    private static String name(Item result, ItemStack... grid) {
        Component name = craft(result, grid).get(DataComponents.CUSTOM_NAME);
        return name == null ? null : name.getString();
    }

    // A shaped upgrade keeps the centre bundle's contents.
    @Test
    void upgradingBundleKeepsContents() {
        // Index 4 is the centre: the named bundle sits there, with stone on the edges and the
        // corners empty.
        ItemStack result = craft(mod("copper_bundle"), E, S, E, S, named(Items.BUNDLE, "a"), S, E, S, E);
        assertEquals(mod("copper_bundle"), result.getItem());
        assertEquals(C, result.get(DataComponents.BUNDLE_CONTENTS));
    }

    // Only a full 3x3 grid, a bundle in the centre, a tiered bundle result.
    @Test
    void upgradeLeavesOtherGridsAndResults() {
        // Nine stacks, but the bundle is in a corner, so nothing is copied.
        assertNull(name(mod("iron_bundle"), named(Items.BUNDLE, "a"), S, E, S, S, E, E, E, E));
        // The centre holds a named stone, not a bundle. Neither that stone's name nor the corner
        // bundle's name is used.
        assertNull(name(mod("iron_bundle"), named(Items.BUNDLE, "a"), S, S, S, named(Items.STONE, "b"), S, S, S, S));
        // A tiered bundle sits in the centre, but the result is the vanilla bundle, so nothing is
        // copied.
        assertNull(name(Items.BUNDLE, S, S, S, S, named(mod("copper_bundle"), "a"), S, S, S, S));
    }

    // Dyeing keeps the first tiered bundle's contents; vanilla bundles and other results are skipped.
    @Test
    void dyeingBundleKeepsContents() {
        // A two-stack shapeless grid: stone first, then the tiered bundle, whose contents are
        // taken.
        assertEquals(C, craft(mod("copper_red_bundle"), S, named(mod("copper_bundle"), "a")).get(DataComponents.BUNDLE_CONTENTS));
        // Vanilla bundle a is passed over. The first tiered bundle, b, wins over the later c.
        assertEquals("b", name(mod("iron_red_bundle"), named(Items.BUNDLE, "a"), named(mod("iron_bundle"), "b"), named(mod("iron_blue_bundle"), "c")));
        assertNull(name(Items.BUNDLE, named(mod("iron_bundle"), "a")));
    }

    // A tiered shulker result takes the first shulker box's components.
    @Test
    void upgradingShulkerKeepsContents() {
        ItemStack box = new ItemStack(Items.SHULKER_BOX);
        ItemContainerContents contents = ItemContainerContents.fromItems(List.of(S));
        box.set(DataComponents.CONTAINER, contents);
        // The container component moves from the vanilla box onto the copper box.
        assertEquals(contents, craft(mod("copper_shulker_box"), S, box).get(DataComponents.CONTAINER));
    }

    // Shulker results skip other blocks; storage results need the same tier and kind.
    @Test
    void upgradeSourcesByResultKind() {
        // Chest a is skipped. A dyed tiered box counts as a shulker source, and coming first it
        // wins over vanilla box c.
        assertEquals("b", name(mod("iron_shulker_box"), named(Items.CHEST, "a"), named(mod("copper_red_shulker_box"), "b"), named(Items.SHULKER_BOX, "c")));
        // Copper chest a has the wrong tier and iron barrel b the wrong kind, so the iron chest c
        // is the source.
        assertEquals("c", name(mod("iron_chest"), named(mod("copper_chest"), "a"), named(mod("iron_barrel"), "b"), named(mod("iron_chest"), "c")));
        // Neither a shulker box nor an iron chest is a source for an iron barrel.
        assertNull(name(mod("iron_barrel"), named(Items.SHULKER_BOX, "a"), named(mod("iron_chest"), "b")));
        assertNull(name(Items.CHEST, named(Items.SHULKER_BOX, "a")));
    }

    // Bundle scrolling matches tiered bundles as well as vanilla ones.
    @Test
    void scrollingMatchesTieredBundles() {
        // A one-slot container, so the same slot can be refilled for each item.
        Slot slot = new Slot(new SimpleContainer(1), 0, 0, 0);
        BundleMouseActions actions = new BundleMouseActions();
        for (Item item : new Item[] {mod("gold_bundle"), Items.BUNDLE, Items.STONE}) {
            slot.set(new ItemStack(item));
            // Expected true for the gold and vanilla bundles and false for stone.
            assertEquals(item != Items.STONE, actions.matches(slot));
        }
    }
}
