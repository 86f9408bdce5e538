/*
 * Mixin into Slot that lets tiered storage containers override two vanilla checks, using the
 * shadowed container and slot index. Placement into a tiered shulker box is vetoed when the box
 * refuses the stack, and removal from tiered storage or deep-stack containers is capped at one
 * normal stack per call.
 */
package com.openai.vanillastorage.mixin;

import com.openai.vanillastorage.block.entity.TieredShulkerBoxBlockEntity;
import com.openai.vanillastorage.block.entity.TieredStorageBlockEntity;
import com.openai.vanillastorage.container.DeepStackContainer;

import net.minecraft.world.Container;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Slot.class)
public abstract class SlotMixin {
    @Shadow
    @Final
    public Container container;

    @Shadow
    public abstract ItemStack getItem();

    @Shadow
    public abstract int getContainerSlot();

    // A tiered shulker box's slots take only what its canPlaceItem accepts, for clicks, shift-clicks
    // and swaps alike.
    @Inject(method = "mayPlace", at = @At("HEAD"), cancellable = true)
    private void vst$askTieredShulkerBox(ItemStack stack, CallbackInfoReturnable<Boolean> cir) {
        // Only a refusal is forced; when canPlaceItem accepts, vanilla mayPlace still runs, so
        // both checks must pass.
        if (this.container instanceof TieredShulkerBoxBlockEntity box && !box.canPlaceItem(this.getContainerSlot(), stack)) {
            cir.setReturnValue(false);
        }
    }

    // Limits removal from deep-stack storage slots to the item's normal max stack size
    @ModifyVariable(method = "tryRemove", at = @At("HEAD"), argsOnly = true, ordinal = 1)
    private int vst$capPortableRemoval(int maxAmount) {
        // Every other container keeps the vanilla removal amount unchanged.
        if (!(this.container instanceof TieredStorageBlockEntity) && !(this.container instanceof DeepStackContainer)) {
            return maxAmount;
        }

        ItemStack stack = this.getItem();
        // An empty slot has nothing to cap, so the requested amount passes through.
        if (stack.isEmpty()) {
            return maxAmount;
        }

        // Example: a slot holding 500 of a 64-max item gives 64 for a request of 500, but still
        // gives 10 for a request of 10.
        return Math.min(maxAmount, stack.getMaxStackSize());
    }
}
