package com.openai.vanillastorage.mixin;

import com.openai.vanillastorage.item.TieredBundleItem;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.ShapelessRecipe;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ShapelessRecipe.class)
public abstract class BundleDyeCraftingMixin {
    /**
     * Runs at RETURN, so it only adjusts the result assemble already built and leaves the
     * recipe's own matching alone.
     */
    @Inject(method = "assemble(Lnet/minecraft/world/item/crafting/CraftingInput;)Lnet/minecraft/world/item/ItemStack;", at = @At("RETURN"), cancellable = true)
    private void storageTiers$keepDyedBundleContents(CraftingInput input,
            CallbackInfoReturnable<ItemStack> cir) {
        ItemStack output = cir.getReturnValue();
        // Only a result whose item is a TieredBundleItem is changed; a null or isEmpty result
        // passes through untouched.
        if (output != null && !output.isEmpty() && output.getItem() instanceof TieredBundleItem) {
            // Carry the component changes of the ingredient bundle over to the crafted one.
            for (int slot = 0; slot < input.size(); slot++) {
                ItemStack before = input.getItem(slot);
                // The first slot holding a TieredBundleItem supplies the components; any later
                // bundle slots are ignored.
                if (before.getItem() instanceof TieredBundleItem) {
                    // Works on copy of the output rather than on the returned stack itself.
                    ItemStack preserved = output.copy();
                    preserved.applyComponents(before.getComponentsPatch());
                    cir.setReturnValue(preserved);
                    return;
                }
            }
        }
    }
}
