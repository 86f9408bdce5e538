// Stand-in for Minecraft's net.minecraft.ChatFormatting (plain host for this mod's build and tests).
package net.minecraft;

public enum ChatFormatting {
    GRAY, BLUE
}
