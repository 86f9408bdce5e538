/*
 * Widens the vanilla bundle scroll check so a slot holding a tiered bundle item also matches,
 * letting those bundles be scrolled like ordinary ones.
 */
package com.openai.vanillastorage.client.mixin;

import com.openai.vanillastorage.item.TieredBundleItem;

import net.minecraft.client.gui.BundleMouseActions;
import net.minecraft.world.inventory.Slot;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(BundleMouseActions.class)
public abstract class BundleMouseActionsMixin{
	@Inject(method="matches",at=@At("RETURN"),cancellable=true)
	private void storageTiers$allowTieredBundleScroll(Slot slot,CallbackInfoReturnable<Boolean> cir){
		// Only turns a false result into true, so slots vanilla already matches are left as they
		// were.
		if(!cir.getReturnValue()&&slot.getItem().getItem() instanceof TieredBundleItem)cir.setReturnValue(true);
	}
}
