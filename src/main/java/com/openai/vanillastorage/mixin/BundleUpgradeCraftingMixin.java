/*
 * Copies the components of the bundle being upgraded onto the result of a shaped recipe whose
 * output is a TieredBundleItem, so its contents and data carry over to the new bundle. It runs
 * after vanilla assemble returns and replaces the result only for a full 3×3 grid with a bundle in
 * the centre.
 */
package com.openai.vanillastorage.mixin;

import com.openai.vanillastorage.item.TieredBundleItem;

import net.minecraft.world.item.BundleItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.ShapedRecipe;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ShapedRecipe.class)
public abstract class BundleUpgradeCraftingMixin {
    @Inject(method = "assemble(Lnet/minecraft/world/item/crafting/CraftingInput;)Lnet/minecraft/world/item/ItemStack;",
            at = @At("RETURN"), cancellable = true)
    private void storageTiers$keepBundleContents(CraftingInput input, CallbackInfoReturnable<ItemStack> cir) {
        ItemStack output = cir.getReturnValue();
        // Empty results and outputs that are not tiered bundles pass through unchanged.
        if (output == null || output.isEmpty() || !(output.getItem() instanceof TieredBundleItem)) {
            return;
        }
        // Index 4 is the centre only in a 3×3 grid (row 1 × width 3 + column 1 = 4), so other grid
        // sizes are skipped.
        if (input.width() != 3 || input.height() != 3) {
            return;
        }
        // The bundle being upgraded sits in the centre slot
        ItemStack before = input.getItem(4);
        if (before.isEmpty() || !(before.getItem() instanceof BundleItem)) {
            return;
        }

        // The result is copied before the input's component patch is applied. Components in that
        // patch, such as the stored items, override those on the copy.
        ItemStack preserved = output.copy();
        preserved.applyComponents(before.getComponentsPatch());
        cir.setReturnValue(preserved);
    }
}
