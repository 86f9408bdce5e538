// Stand-in for DataFixerUpper's MapCodec.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;

/** Reads and writes some keys of a CompoundTag. */
public abstract class MapCodec<A> {
    /**
     * Reads and writes only CompoundTag, where the real MapCodec works through any DynamicOps.
     */
    public abstract DataResult<CompoundTag> encode(A value, CompoundTag map);

    public abstract DataResult<A> decode(CompoundTag map);

    public static <A> MapCodec<A> of(BiFunction<A, CompoundTag, DataResult<CompoundTag>> encoder, Function<CompoundTag, DataResult<A>> decoder) {
        return new MapCodec<>() {
            @Override
            public DataResult<CompoundTag> encode(A value, CompoundTag map) { return encoder.apply(value, map); }

            @Override
            public DataResult<A> decode(CompoundTag map) { return decoder.apply(map); }
        };
    }

    /** Writes nothing and reads the supplied value. */
    public static <A> MapCodec<A> unit(Supplier<A> value) {
        return of((v, map) -> DataResult.success(map), map -> DataResult.success(value.get()));
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return RecordCodecBuilder.of(getter, this); }

    /** As a codec over a CompoundTag of its own. */
    public Codec<A> codec() {
        return Codec.of(value -> encode(value, new CompoundTag()).map(map -> map),
                tag -> tag instanceof CompoundTag map ? decode(map) : DataResult.error(() -> "Not a compound: " + tag));
    }
}
