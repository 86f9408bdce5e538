// Stand-in for Minecraft's DataComponentPatch.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;

/** Changes against an item's default components: a present value sets, an empty one removes. */
public final class DataComponentPatch {
    public static final DataComponentPatch EMPTY = new DataComponentPatch(Map.of());
    /** As a compound: "ns:type" -> value, "!ns:type" -> {} for a removal; types without a codec are left out. */
    public static final Codec<DataComponentPatch> CODEC = Codec.of(DataComponentPatch::encode, DataComponentPatch::decode);
    private final Map<DataComponentType<?>, Optional<?>> map;

    public DataComponentPatch(Map<DataComponentType<?>, Optional<?>> map) {
        this.map = Collections.unmodifiableMap(new LinkedHashMap<>(map));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static DataResult<Tag> encode(DataComponentPatch patch) {
        CompoundTag tag = new CompoundTag();
        for (Map.Entry<DataComponentType<?>, Optional<?>> entry : patch.entrySet()) {
            Codec codec = entry.getKey().codec();
            if (codec == null) continue;
            if (entry.getValue().isEmpty()) {
                tag.put("!" + entry.getKey(), new CompoundTag());
                continue;
            }
            DataResult<Tag> value = codec.encode(entry.getValue().get());
            if (!value.isSuccess()) return value;
            tag.put(entry.getKey().toString(), value.getOrThrow());
        }
        return DataResult.success(tag);
    }

    private static DataResult<DataComponentPatch> decode(Tag tag) {
        if (!(tag instanceof CompoundTag compound)) return DataResult.error(() -> "Not a compound: " + tag);
        DataComponents.CONTAINER.codec(); // loads the vanilla types
        Map<DataComponentType<?>, Optional<?>> map = new LinkedHashMap<>();
        for (String key : compound.keySet()) {
            boolean removed = key.startsWith("!");
            // Types are found by name in a plain map that DataComponentType's constructor fills,
            // not in a registry as in Minecraft, so a key without a namespace, such as
            // "custom_name", is unknown here, where Minecraft would read it as
            // "minecraft:custom_name".
            DataComponentType<?> type = DataComponentType.BY_NAME.get(removed ? key.substring(1) : key);
            if (type == null || type.codec() == null) return DataResult.error(() -> "Unknown component " + key);
            if (removed) {
                map.put(type, Optional.empty());
                continue;
            }
            DataResult<?> value = type.codec().decode(compound.get(key));
            if (!value.isSuccess()) return DataResult.error(() -> "Bad component " + key + ": " + value);
            map.put(type, Optional.of(value.getOrThrow()));
        }
        return DataResult.success(new DataComponentPatch(map));
    }

    public Set<Map.Entry<DataComponentType<?>, Optional<?>>> entrySet() { return map.entrySet(); }
    public boolean isEmpty() { return map.isEmpty(); }
    @Override
    public boolean equals(Object o) { return o instanceof DataComponentPatch other && map.equals(other.map); }
    @Override
    public int hashCode() { return map.hashCode(); }
    @Override
    public String toString() { return map.toString(); }
}
