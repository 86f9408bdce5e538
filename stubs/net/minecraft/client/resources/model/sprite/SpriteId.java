// Stand-in for Minecraft's net.minecraft.client.resources.model.sprite.SpriteId (plain host for this mod's build and tests).
package net.minecraft.client.resources.model.sprite;

import net.minecraft.resources.Identifier;

public record SpriteId(Identifier atlasLocation, Identifier texture) {
}
