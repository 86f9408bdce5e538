// Stand-in for Minecraft's MutableComponent.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.contents.PlainTextContents;
import net.minecraft.network.chat.contents.TranslatableContents;

public final class MutableComponent implements Component {
    private final ComponentContents contents;
    private final List<ChatFormatting> formats = new ArrayList<>();

    MutableComponent(ComponentContents contents) {
        this.contents = contents;
    }

    public MutableComponent withStyle(ChatFormatting format) {
        // A repeated format is added again and then breaks equality; Minecraft merges formats into
        // one style.
        formats.add(format);
        return this;
    }

    @Override
    public ComponentContents getContents() { return contents; }

    @Override
    public String getString() {
        return contents instanceof PlainTextContents text ? text.text() : ((TranslatableContents) contents).getKey();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MutableComponent other && contents.equals(other.contents) && formats.equals(other.formats);
    }

    @Override
    public int hashCode() { return contents.hashCode(); }
    @Override
    public String toString() { return contents + (formats.isEmpty() ? "" : formats.toString()); }
}
