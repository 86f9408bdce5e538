/*
 * When a shapeless recipe assembles a tiered shulker box or tiered storage block, this copies an
 * ingredient's component patch onto the result. The hook runs after assemble has built its result,
 * and only replaces that result. Grid slots are scanned in index order, and the first suitable
 * ingredient supplies the components. If no ingredient qualifies, the recipe's own result stands.
 */
package com.openai.vanillastorage.mixin;

import com.openai.vanillastorage.block.TieredShulkerBoxBlock;
import com.openai.vanillastorage.block.TieredStorageBlock;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import net.minecraft.world.level.block.ShulkerBoxBlock;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ShapelessRecipe.class)
public abstract class ShulkerUpgradeCraftingMixin {
    @Inject(method = "assemble(Lnet/minecraft/world/item/crafting/CraftingInput;)Lnet/minecraft/world/item/ItemStack;", at = @At("RETURN"), cancellable = true)
    private void storageTiers$preserveShulker(CraftingInput input,
            CallbackInfoReturnable<ItemStack> cir) {
        ItemStack output = cir.getReturnValue();
        // The result must be a BlockItem whose getBlock is a TieredShulkerBoxBlock or
        // TieredStorageBlock; any other result returns unchanged.
        if (output != null && !output.isEmpty() && output.getItem() instanceof BlockItem targetItem) {
            // Both flags are worked out once from the result block and then used for every slot in
            // the scan.
            boolean outputShulker = targetItem.getBlock() instanceof TieredShulkerBoxBlock;
            boolean outputStorage = targetItem.getBlock() instanceof TieredStorageBlock;
            if (!outputShulker && !outputStorage) {
                return;
            }

            // Copy the components of the upgraded block onto the crafted result.
            for (int slot = 0; slot < input.size(); slot++) {
                ItemStack source = input.getItem(slot);
                if (source.getItem() instanceof BlockItem oldItem) {
                    // A shulker result takes its components from any ingredient whose block is a
                    // ShulkerBoxBlock.
                    boolean validShulker = outputShulker && oldItem.getBlock() instanceof ShulkerBoxBlock;
                    // A storage result only accepts a TieredStorageBlock ingredient. That
                    // ingredient must have the same getTier and getKind values, compared with ==,
                    // as the block being crafted.
                    boolean validStorage = false;
                    if (outputStorage && oldItem.getBlock() instanceof TieredStorageBlock oldBlock) {
                        // This cast holds because outputStorage was true, so the result block is
                        // known to be a TieredStorageBlock.
                        TieredStorageBlock next = (TieredStorageBlock) targetItem.getBlock();
                        validStorage = oldBlock.getTier() == next.getTier() && oldBlock.getKind() == next.getKind();
                    }
                    if (validShulker || validStorage) {
                        // The component patch is applied to a copy of the result, so the stack
                        // that assemble returned is left as it was.
                        ItemStack preserved = output.copy();
                        preserved.applyComponents(source.getComponentsPatch());
                        cir.setReturnValue(preserved);
                        // Returning here means only the first matching slot counts. Components
                        // from later matching ingredients are never merged in.
                        return;
                    }
                }
            }
        }
    }
}
