// Stand-in for Minecraft's net.minecraft.sounds.SoundEvent (plain host for this mod's build and tests).
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public record SoundEvent(Identifier location) {
}
