// Stand-in for Minecraft's ShapelessRecipe.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

/** A recipe reduced to its result (ingredients are not matched). */
public class ShapelessRecipe {
    private final ItemStack result;

    public ShapelessRecipe(ItemStack result) {
        this.result = result;
    }

    public ItemStack assemble(CraftingInput input) {
        return result.copy();
    }
}
