/*
 * Gives every shulker box render state its own field for an optional tiered sprite, set and read
 * through TieredShulkerSpriteAccess, where null means no sprite.
 */
package com.openai.vanillastorage.client.mixin;

import com.openai.vanillastorage.client.render.TieredShulkerSpriteAccess;

import net.minecraft.client.renderer.blockentity.state.ShulkerBoxRenderState;
import net.minecraft.client.resources.model.sprite.SpriteId;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/**
 * Adds an optional tiered shulker sprite to the shulker box render state.
 */
@Mixin(ShulkerBoxRenderState.class)
public abstract class ShulkerRenderStateMixin implements TieredShulkerSpriteAccess{
	@Unique private @Nullable SpriteId storageTiers$sprite;

	/**
	 * Passing null clears any sprite set earlier on the same state.
	 */
	@Override public void storageTiers$setSprite(@Nullable SpriteId sprite){this.storageTiers$sprite=sprite;}
	@Override public @Nullable SpriteId storageTiers$getSprite(){return storageTiers$sprite;}
}
