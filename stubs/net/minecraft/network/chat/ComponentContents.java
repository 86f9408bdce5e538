// Stand-in for Minecraft's net.minecraft.network.chat.ComponentContents (plain host for this mod's build and tests).
package net.minecraft.network.chat;

public interface ComponentContents {
}
