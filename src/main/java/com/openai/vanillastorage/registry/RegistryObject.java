/*
 * Pairs an id with a factory whose value is created and added to a registry only when register
 * runs, then handed out by get.
 */
package com.openai.vanillastorage.registry;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;

public final class RegistryObject<T> implements Supplier<T> {
    private final Identifier id;
    private final Supplier<T> factory;
    private T value;

    RegistryObject(Identifier id, Supplier<T> factory) { this.id = id; this.factory = factory; }
    @SuppressWarnings("unchecked")
    <B> void register(Registry<B> registry) { this.value = (T) Registry.register(registry, id, (B) factory.get()); }
    /**
     * Calling get before register throws an IllegalStateException that names the id.
     */
    @Override public T get() { if (value == null) throw new IllegalStateException("Not registered: " + id); return value; }
}
