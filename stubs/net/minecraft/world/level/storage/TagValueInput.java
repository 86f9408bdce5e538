// Stand-in for Minecraft's TagValueInput.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

import java.util.Optional;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.ProblemReporter;

/** Reads from a CompoundTag. */
public class TagValueInput implements ValueInput {
    private final CompoundTag tag;

    private TagValueInput(CompoundTag tag) {
        this.tag = tag;
    }

    public static ValueInput create(ProblemReporter reporter, HolderLookup.Provider lookup, CompoundTag tag) {
        // The reporter and lookup are ignored here, whereas Minecraft decodes with registry-aware
        // ops and sends problems to the reporter.
        return new TagValueInput(tag);
    }

    @Override
    public <T> Optional<T> read(String key, Codec<T> codec) { return tag.read(key, codec); }

    @Override
    public int getIntOr(String key, int defaultValue) { return tag.getIntOr(key, defaultValue); }

    @Override
    public boolean getBooleanOr(String key, boolean defaultValue) { return tag.getBooleanOr(key, defaultValue); }

    @Override
    public Optional<ValueInput> child(String key) { return tag.getCompound(key).map(TagValueInput::new); }

    /** Entries that are not compounds are skipped. */
    @Override
    public Optional<ValueInputList> childrenList(String key) {
        return tag.getList(key).map(list -> (ValueInputList) () -> list.stream()
                .filter(CompoundTag.class::isInstance)
                .map(child -> (ValueInput) new TagValueInput((CompoundTag) child))
                .iterator());
    }
}
