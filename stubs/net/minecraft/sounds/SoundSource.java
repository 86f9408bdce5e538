// Stand-in for Minecraft's net.minecraft.sounds.SoundSource (plain host for this mod's build and tests).
package net.minecraft.sounds;

public enum SoundSource {
    BLOCKS
}
