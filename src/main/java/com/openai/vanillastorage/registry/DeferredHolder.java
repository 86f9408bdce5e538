package com.openai.vanillastorage.registry;

import java.util.function.Supplier;

import net.minecraft.class_2378;
import net.minecraft.class_2960;

/** Lightweight deferred registry holder; the value exists once it has been registered. */
public class DeferredHolder<B, T extends B> implements Supplier<T> {
    private final class_2960 id;
    private final Supplier<T> factory;
    private T value;

    DeferredHolder(class_2960 id, Supplier<T> factory) {
        this.id = id;
        this.factory = factory;
    }

    /**
     * The factory runs here, not at construction, so the value is only built when registerAll
     * runs.
     */
    void register(class_2378<B> registry) {
        this.value = class_2378.method_10230(registry, id, factory.get());
    }

    @Override
    public T get() {
        // Calling get before register throws instead of returning null.
        if (value == null) {
            throw new IllegalStateException("Not registered yet: " + id);
        }
        return value;
    }
}
