/*
 * Setter and getter for a nullable tiered shulker sprite carried by a render state.
 */
package com.openai.vanillastorage.client.render;

import net.minecraft.client.resources.model.sprite.SpriteId;

import org.jspecify.annotations.Nullable;

public interface TieredShulkerSpriteAccess{
	void storageTiers$setSprite(@Nullable SpriteId sprite);
	@Nullable SpriteId storageTiers$getSprite();
}
