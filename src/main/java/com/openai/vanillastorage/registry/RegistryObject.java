package com.openai.vanillastorage.registry;

import java.util.function.Supplier;

import net.minecraft.class_2378;
import net.minecraft.class_2960;

/**
 * get() throws until register has run.
 */
public final class RegistryObject<T> implements Supplier<T> {
    private final class_2960 id;
    private final Supplier<T> factory;
    private T value;

    RegistryObject(class_2960 id, Supplier<T> factory) { this.id = id; this.factory = factory; }
    @SuppressWarnings("unchecked")
    <B> void register(class_2378<B> registry) { this.value = (T) class_2378.method_10230(registry, id, (B) factory.get()); }
    @Override public T get() { if (value == null) throw new IllegalStateException("Not registered: " + id); return value; }
}
