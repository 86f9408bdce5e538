// Stand-in for Minecraft's TagValueOutput.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.util.ProblemReporter;

/** Writes into a CompoundTag. */
public class TagValueOutput implements ValueOutput {
    private final CompoundTag tag;

    private TagValueOutput(CompoundTag tag) {
        this.tag = tag;
    }

    public static TagValueOutput createWithContext(ProblemReporter reporter, HolderLookup.Provider lookup) {
        // The reporter and lookup are ignored here, whereas Minecraft encodes with registry-aware
        // ops and sends problems to the reporter.
        return new TagValueOutput(new CompoundTag());
    }

    public CompoundTag buildResult() { return tag; }

    @Override
    public <T> void store(String key, Codec<T> codec, T value) { tag.store(key, codec, value); }

    @Override
    public void putInt(String key, int value) { tag.putInt(key, value); }

    @Override
    public void putString(String key, String value) { tag.putString(key, value); }

    @Override
    public ValueOutput child(String key) {
        CompoundTag child = new CompoundTag();
        tag.put(key, child);
        return new TagValueOutput(child);
    }

    @Override
    public ValueOutputList childrenList(String key) {
        ListTag list = new ListTag();
        tag.put(key, list);
        return () -> {
            CompoundTag child = new CompoundTag();
            list.add(child);
            return new TagValueOutput(child);
        };
    }
}
