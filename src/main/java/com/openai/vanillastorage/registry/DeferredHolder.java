/*
 * Pairs an identifier with a factory that is only called when register runs. The object the
 * registry returns is kept for get, and get throws until registration has happened.
 */
package com.openai.vanillastorage.registry;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;

/** Lightweight deferred registry holder; the value exists once it has been registered. */
public class DeferredHolder<B, T extends B> implements Supplier<T> {
    private final Identifier id;
    private final Supplier<T> factory;
    /**
     * This stays null until register has run, and get relies on that null to detect early access.
     */
    private T value;

    DeferredHolder(Identifier id, Supplier<T> factory) {
        this.id = id;
        this.factory = factory;
    }

    void register(Registry<B> registry) {
        // The factory is called here and not in the constructor, so the object is not built until
        // registration.
        this.value = Registry.register(registry, id, factory.get());
    }

    @Override
    public T get() {
        if (value == null) {
            throw new IllegalStateException("Not registered yet: " + id);
        }
        return value;
    }
}
