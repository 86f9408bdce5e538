package com.openai.vanillastorage.mixin;

import com.openai.vanillastorage.block.TieredShulkerBoxBlock;
import com.openai.vanillastorage.block.TieredStorageBlock;

import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_1867;
import net.minecraft.class_2480;
import net.minecraft.class_7225;
import net.minecraft.class_9694;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1867.class)
public abstract class ShulkerUpgradeCraftingMixin {
    @Inject(method = "method_17729(Lnet/minecraft/class_9694;Lnet/minecraft/class_7225$class_7874;)Lnet/minecraft/class_1799;", at = @At("RETURN"), cancellable = true)
    private void storageTiers$preserveShulker(class_9694 input, class_7225.class_7874 access,
            CallbackInfoReturnable<class_1799> cir) {
        class_1799 output = cir.getReturnValue();
        // The result must be a class_1747 whose method_7711 is a TieredShulkerBoxBlock or
        // TieredStorageBlock; any other result returns unchanged.
        if (output != null && !output.method_7960() && (Object) output.method_7909() instanceof class_1747 targetItem) {
            boolean outputShulker = (Object) targetItem.method_7711() instanceof TieredShulkerBoxBlock;
            boolean outputStorage = targetItem.method_7711() instanceof TieredStorageBlock;
            if (!outputShulker && !outputStorage) {
                return;
            }

            // Copy the components of the upgraded block onto the crafted result.
            for (int slot = 0; slot < input.method_59983(); slot++) {
                class_1799 source = input.method_59984(slot);
                if ((Object) source.method_7909() instanceof class_1747 oldItem) {
                    // A shulker result takes its components from any ingredient whose block is a
                    // class_2480.
                    boolean validShulker = outputShulker && (Object) oldItem.method_7711() instanceof class_2480;
                    boolean validStorage = false;
                    // A storage result only takes components from a TieredStorageBlock with the
                    // same tier and kind as its own block.
                    if (outputStorage && oldItem.method_7711() instanceof TieredStorageBlock oldBlock) {
                        TieredStorageBlock next = (TieredStorageBlock) targetItem.method_7711();
                        validStorage = oldBlock.getTier() == next.getTier() && oldBlock.getKind() == next.getKind();
                    }
                    // The first slot that qualifies supplies the components and ends the loop;
                    // other ingredients are ignored.
                    if (validShulker || validStorage) {
                        class_1799 preserved = output.method_7972();
                        preserved.method_57366(source.method_57380());
                        cir.setReturnValue(preserved);
                        return;
                    }
                }
            }
        }
    }
}
