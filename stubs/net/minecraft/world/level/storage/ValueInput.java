// Stand-in for Minecraft's ValueInput.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

import java.util.Optional;

public interface ValueInput {
    /** Empty when the key is absent or the codec rejects its value. */
    <T> Optional<T> read(String key, Codec<T> codec);

    int getIntOr(String key, int defaultValue);

    boolean getBooleanOr(String key, boolean defaultValue);

    Optional<ValueInput> child(String key);

    /** Empty when the key is absent. */
    Optional<ValueInputList> childrenList(String key);

    interface ValueInputList extends Iterable<ValueInput> {
    }
}
