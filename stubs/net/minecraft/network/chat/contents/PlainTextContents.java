// Stand-in for Minecraft's net.minecraft.network.chat.contents.PlainTextContents (plain host for this mod's build and tests).
package net.minecraft.network.chat.contents;

import net.minecraft.network.chat.ComponentContents;

public interface PlainTextContents extends ComponentContents {
    String text();

    record LiteralContents(String text) implements PlainTextContents {
    }
}
