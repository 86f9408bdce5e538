// Stand-in for Minecraft's DataComponentType.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;

import java.util.HashMap;
import java.util.Map;

import org.jspecify.annotations.Nullable;

/** A component type named by its id; one without a codec is not saved. */
public final class DataComponentType<T> {
    static final Map<String, DataComponentType<?>> BY_NAME = new HashMap<>();
    private final String name;
    private final @Nullable Codec<T> codec;

    public DataComponentType(String name, @Nullable Codec<T> codec) {
        this.name = name;
        this.codec = codec;
        BY_NAME.put(name, this);
    }

    public @Nullable Codec<T> codec() { return codec; }
    @Override
    public String toString() { return name; }
}
