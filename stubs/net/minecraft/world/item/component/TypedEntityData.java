// Stand-in for Minecraft's TypedEntityData.
package net.minecraft.world.item.component;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import net.minecraft.nbt.CompoundTag;

/** Saved entity data with the type it belongs to; the tag is kept without its "id". */
public final class TypedEntityData<T> {
    private final T type;
    private final CompoundTag tag;

    private TypedEntityData(T type, CompoundTag tag) {
        this.type = type;
        this.tag = tag;
    }

    public static <T> TypedEntityData<T> of(T type, CompoundTag tag) {
        CompoundTag copy = tag.copy();
        copy.remove("id");
        return new TypedEntityData<>(type, copy);
    }

    /** As the tag with the type under "id". */
    public static <T> Codec<TypedEntityData<T>> codec(Codec<T> typeCodec) {
        return Codec.of(data -> typeCodec.encode(data.type).map(id -> {
            CompoundTag tag = data.tag.copy();
            tag.put("id", id);
            return tag;
        }), tag -> tag instanceof CompoundTag compound && compound.contains("id")
                ? typeCodec.decode(compound.get("id")).map(type -> of(type, compound))
                : DataResult.error(() -> "No id in " + tag));
    }

    public T type() { return type; }
    public CompoundTag copyTagWithoutId() { return tag.copy(); }

    @Override
    public boolean equals(Object o) {
        return o instanceof TypedEntityData<?> other && type == other.type && tag.equals(other.tag);
    }

    @Override
    public int hashCode() { return 31 * System.identityHashCode(type) + tag.hashCode(); }
    @Override
    public String toString() { return "TypedEntityData[" + type + ", " + tag + "]"; }
}
