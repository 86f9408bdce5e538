package com.openai.vanillastorage.registry;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;

/** Tiny deferred register: collects entries and registers them all in registerAll(). */
public class DeferredRegister<T> {
    protected final String namespace;
    protected final class_2378<T> registry;
    protected final List<DeferredHolder<T, ? extends T>> entries = new ArrayList<>();

    protected DeferredRegister(class_2378<T> registry, String namespace) {
        this.registry = registry;
        this.namespace = namespace;
    }

    /**
     * Every id uses this register's namespace with the given path.
     */
    protected class_2960 id(String path) {
        return class_2960.method_60655(namespace, path);
    }

    /**
     * Looks up the registry in class_7923.field_41167 by the key's method_29177. An unknown id
     * throws here, so a register is never built around a null registry.
     */
    public static <T> DeferredRegister<T> create(class_5321<? extends class_2378<T>> key, String namespace) {
        // This unchecked cast relies on the key's type parameter matching the registry that is
        // found.
        @SuppressWarnings("unchecked")
        class_2378<T> reg = (class_2378<T>) class_7923.field_41167.method_10223(key.method_29177());
        if (reg == null) {
            throw new IllegalStateException("Unknown registry: " + key.method_29177());
        }
        return new DeferredRegister<>(reg, namespace);
    }

    public static Blocks createBlocks(String namespace) {
        return new Blocks(namespace);
    }

    public static Items createItems(String namespace) {
        return new Items(namespace);
    }

    /**
     * This only records the entry. Nothing reaches the registry until registerAll runs.
     */
    public <V extends T> DeferredHolder<T, V> register(String path, Supplier<V> factory) {
        DeferredHolder<T, V> holder = new DeferredHolder<>(id(path), factory);
        entries.add(holder);
        return holder;
    }

    /**
     * Entries are registered in the order register was called. Until then, get on any of their
     * holders throws.
     */
    public void registerAll() {
        for (DeferredHolder<T, ? extends T> holder : entries) {
            holder.register(registry);
        }
    }

    public static final class Blocks extends DeferredRegister<class_2248> {
        Blocks(String namespace) {
            super(class_7923.field_41175, namespace);
        }

        /**
         * Narrows the return type to DeferredBlock so callers keep the block type. It uses the
         * same entries list, so registerAll still picks the entry up.
         */
        @SuppressWarnings("unchecked")
        @Override
        public <V extends class_2248> DeferredBlock<V> register(String path, Supplier<V> factory) {
            DeferredBlock<V> holder = new DeferredBlock<>(id(path), factory);
            this.entries.add(holder);
            return holder;
        }
    }

    public static final class Items extends DeferredRegister<class_1792> {
        Items(String namespace) {
            super(class_7923.field_41178, namespace);
        }

        /**
         * Same as Blocks.register, but it returns a DeferredItem.
         */
        @SuppressWarnings("unchecked")
        @Override
        public <V extends class_1792> DeferredItem<V> register(String path, Supplier<V> factory) {
            DeferredItem<V> holder = new DeferredItem<>(id(path), factory);
            this.entries.add(holder);
            return holder;
        }
    }
}
