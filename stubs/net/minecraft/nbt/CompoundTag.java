// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public final class CompoundTag implements Tag {
    public static final Codec<CompoundTag> CODEC = Codec.of(DataResult::success,
            t -> t instanceof CompoundTag c ? DataResult.success(c) : DataResult.error(() -> "Not a compound: " + t));
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public Tag put(String key, Tag tag) { return tags.put(key, tag); }

    public void putInt(String key, int value) { put(key, IntTag.valueOf(value)); }

    public void putString(String key, String value) { put(key, StringTag.valueOf(value)); }

    public void putBoolean(String key, boolean value) { put(key, ByteTag.valueOf(value)); }

    public Tag get(String key) { return tags.get(key); }

    public boolean contains(String key) { return tags.containsKey(key); }

    public void remove(String key) { tags.remove(key); }

    public Set<String> keySet() { return tags.keySet(); }

    /**
     * Only an IntTag counts here; Minecraft also reads other numeric tags, such as a ByteTag, as
     * an int.
     */
    public int getIntOr(String key, int defaultValue) { return get(key) instanceof IntTag t ? t.value() : defaultValue; }

    public String getStringOr(String key, String defaultValue) { return get(key) instanceof StringTag t ? t.value() : defaultValue; }

    /**
     * Only a ByteTag counts here; Minecraft also reads other numeric tags as a boolean.
     */
    public boolean getBooleanOr(String key, boolean defaultValue) { return get(key) instanceof ByteTag t ? t.value() != 0 : defaultValue; }

    public Optional<CompoundTag> getCompound(String key) { return get(key) instanceof CompoundTag t ? Optional.of(t) : Optional.empty(); }

    public CompoundTag getCompoundOrEmpty(String key) { return getCompound(key).orElseGet(CompoundTag::new); }

    public Optional<ListTag> getList(String key) { return get(key) instanceof ListTag t ? Optional.of(t) : Optional.empty(); }

    public ListTag getListOrEmpty(String key) { return getList(key).orElseGet(ListTag::new); }

    /** Empty when the key is absent or the codec rejects its value. */
    public <T> Optional<T> read(String key, Codec<T> codec) {
        Tag tag = get(key);
        return tag == null ? Optional.empty() : codec.decode(tag).result();
    }

    /** A value the codec rejects is not written. */
    public <T> void store(String key, Codec<T> codec, T value) { codec.encode(value).result().ifPresent(tag -> put(key, tag)); }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((key, tag) -> copy.put(key, tag.copy()));
        return copy;
    }

    @Override
    public boolean equals(Object o) { return o instanceof CompoundTag other && tags.equals(other.tags); }

    @Override
    public int hashCode() { return tags.hashCode(); }

    @Override
    public String toString() { return tags.toString(); }
}
