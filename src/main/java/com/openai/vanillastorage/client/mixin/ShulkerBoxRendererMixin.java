/*
 * Makes the vanilla shulker box renderer draw tiered boxes with their own sprite. At the end of
 * extractRenderState, the box's tier and colour become a sprite, which is stored on the render
 * state through TieredShulkerSpriteAccess. During submit, the sprite local is swapped for that
 * stored sprite when one is set. Extraction has to run before submit each time, because submit
 * only reads what the last extraction left on the state.
 */
package com.openai.vanillastorage.client.mixin;

import com.openai.vanillastorage.VanillaStorageTiers;
import com.openai.vanillastorage.block.entity.TieredShulkerBoxBlockEntity;
import com.openai.vanillastorage.client.render.TieredShulkerSpriteAccess;

import net.minecraft.client.renderer.blockentity.ShulkerBoxRenderer;
import net.minecraft.client.renderer.blockentity.state.ShulkerBoxRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.resources.model.sprite.SpriteId;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.entity.ShulkerBoxBlockEntity;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Fills the tiered sprite slot of the shulker box render state and draws with it.
 */
@Mixin(ShulkerBoxRenderer.class)
public abstract class ShulkerBoxRendererMixin{
	/**
	 * The atlas is in the default namespace while each sprite name comes from
	 * VanillaStorageTiers.id, so the tiered overlays are looked up on the same shulker box atlas
	 * as vanilla sprites.
	 */
	private static final Identifier STORAGE_TIERS$ATLAS=Identifier.withDefaultNamespace("textures/atlas/shulker_boxes.png");

	/**
	 * Render states are reused, so boxes that are not tiered clear the slot. Undyed boxes use the
	 * segment "undyed": shulker_overlay/<tier>_<colour or undyed>.
	 */
	@Inject(method="extractRenderState",at=@At("TAIL"))
	private void storageTiers$fillSprite(ShulkerBoxBlockEntity blockEntity,ShulkerBoxRenderState state,float partialTicks,Vec3 cameraPosition,ModelFeatureRenderer.CrumblingOverlay breakProgress,CallbackInfo ci){
		((TieredShulkerSpriteAccess)state).storageTiers$setSprite(blockEntity instanceof TieredShulkerBoxBlockEntity tiered?new SpriteId(STORAGE_TIERS$ATLAS,VanillaStorageTiers.id("entity/shulker_overlay/"+tiered.tier().id()+"_"+(tiered.getColor()==null?"undyed":tiered.getColor().getSerializedName()))):null);
	}

	/**
	 * Replaces the SpriteId local that submit stores, using the state passed to submit to find the
	 * tiered sprite.
	 */
	@ModifyVariable(method="submit",at=@At("STORE"))
	private SpriteId storageTiers$useSprite(SpriteId sprite,ShulkerBoxRenderState state){
		SpriteId tiered=((TieredShulkerSpriteAccess)state).storageTiers$getSprite();
		// Null means the last extracted box was not tiered, so the renderer's own sprite stands.
		return tiered!=null?tiered:sprite;
	}
}
