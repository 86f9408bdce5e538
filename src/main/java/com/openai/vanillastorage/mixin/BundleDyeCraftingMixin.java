package com.openai.vanillastorage.mixin;

import com.openai.vanillastorage.item.TieredBundleItem;

import net.minecraft.class_1799;
import net.minecraft.class_1867;
import net.minecraft.class_7225;
import net.minecraft.class_9694;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1867.class)
public abstract class BundleDyeCraftingMixin {
    /**
     * Runs at RETURN, so it only adjusts the result method_17729 already built and leaves the
     * recipe's own matching alone.
     */
    @Inject(method = "method_17729(Lnet/minecraft/class_9694;Lnet/minecraft/class_7225$class_7874;)Lnet/minecraft/class_1799;", at = @At("RETURN"), cancellable = true)
    private void storageTiers$keepDyedBundleContents(class_9694 input, class_7225.class_7874 registries,
            CallbackInfoReturnable<class_1799> cir) {
        class_1799 output = cir.getReturnValue();
        // Only a result whose item is a TieredBundleItem is changed; a null or method_7960 result
        // passes through untouched.
        if (output != null && !output.method_7960() && (Object) output.method_7909() instanceof TieredBundleItem) {
            // Carry the component changes of the ingredient bundle over to the crafted one.
            for (int slot = 0; slot < input.method_59983(); slot++) {
                class_1799 before = input.method_59984(slot);
                // The first slot holding a TieredBundleItem supplies the components; any later
                // bundle slots are ignored.
                if ((Object) before.method_7909() instanceof TieredBundleItem) {
                    // Works on method_7972 of the output rather than on the returned stack itself.
                    class_1799 preserved = output.method_7972();
                    preserved.method_57366(before.method_57380());
                    cir.setReturnValue(preserved);
                    return;
                }
            }
        }
    }
}
