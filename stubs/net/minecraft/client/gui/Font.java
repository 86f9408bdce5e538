// Stand-in for Minecraft's Font.
package net.minecraft.client.gui;

// Has no glyphs: every character counts as 6 pixels wide, 5 for the glyph and 1 for the gap.
public class Font {
    public int width(String text) {
        return text.length() * 6;
    }
}
