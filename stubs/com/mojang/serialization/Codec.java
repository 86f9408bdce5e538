// Stand-in for DataFixerUpper's Codec.
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;

import net.minecraft.nbt.ByteTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;

/** Encodes values straight to NBT tags and decodes them back. */
public interface Codec<A> {
    /**
     * Decoding here accepts only an IntTag. Under NbtOps the library's INT reads an int from any
     * numeric tag, so a ByteTag or LongTag that decodes there fails here.
     */
    Codec<Integer> INT = of(v -> DataResult.success(IntTag.valueOf(v)),
            t -> t instanceof IntTag i ? DataResult.success(i.value()) : DataResult.error(() -> "Not an int: " + t));
    Codec<String> STRING = of(v -> DataResult.success(StringTag.valueOf(v)),
            t -> t instanceof StringTag s ? DataResult.success(s.value()) : DataResult.error(() -> "Not a string: " + t));
    /**
     * Only a ByteTag decodes as a boolean here. Under NbtOps the library takes any numeric tag and
     * reads it as true when its byte value is not zero.
     */
    Codec<Boolean> BOOL = of(v -> DataResult.success(ByteTag.valueOf(v)),
            t -> t instanceof ByteTag b ? DataResult.success(b.value() != 0) : DataResult.error(() -> "Not a boolean: " + t));

    DataResult<Tag> encode(A value);

    DataResult<A> decode(Tag tag);

    static <A> Codec<A> of(Function<A, DataResult<Tag>> encoder, Function<Tag, DataResult<A>> decoder) {
        return new Codec<>() {
            @Override
            public DataResult<Tag> encode(A value) { return encoder.apply(value); }

            @Override
            public DataResult<A> decode(Tag tag) { return decoder.apply(tag); }
        };
    }

    /** Rejects values outside min..max both ways. */
    static Codec<Integer> intRange(int min, int max) {
        Function<Integer, DataResult<Integer>> check = v -> v >= min && v <= max
                ? DataResult.success(v) : DataResult.error(() -> "Value " + v + " outside of range [" + min + ":" + max + "]");
        return of(v -> check.apply(v).flatMap(INT::encode), t -> INT.decode(t).flatMap(check));
    }

    default MapCodec<A> fieldOf(String name) {
        return MapCodec.of((value, map) -> encode(value).map(t -> {
            map.put(name, t);
            return map;
        }), map -> map.contains(name) ? decode(map.get(name)) : DataResult.error(() -> "No key " + name + " in " + map));
    }

    /** A missing key reads as the default; the default is not written. */
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        MapCodec<A> field = fieldOf(name);
        return MapCodec.of((value, map) -> Objects.equals(value, defaultValue) ? DataResult.success(map) : field.encode(value, map),
                map -> map.contains(name) ? field.decode(map) : DataResult.success(defaultValue));
    }

    default Codec<List<A>> listOf() {
        return of(list -> {
            ListTag out = new ListTag();
            for (A value : list) {
                DataResult<Tag> result = encode(value);
                if (!result.isSuccess()) return result;
                out.add(result.getOrThrow());
            }
            return DataResult.success(out);
        }, tag -> {
            if (!(tag instanceof ListTag in)) return DataResult.error(() -> "Not a list: " + tag);
            List<A> out = new ArrayList<>();
            for (Tag element : in) {
                DataResult<A> result = decode(element);
                if (!result.isSuccess()) return result.map(v -> null);
                out.add(result.getOrThrow());
            }
            return DataResult.success(out);
        });
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return of(value -> encode(from.apply(value)), tag -> decode(tag).map(to));
    }
}
