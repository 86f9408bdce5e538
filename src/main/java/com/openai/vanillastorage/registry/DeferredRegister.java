/*
 * Gathers holders under one namespace and one target registry. register only records a holder;
 * registerAll then registers each holder into the registry in insertion order. The Blocks and
 * Items variants are bound to the built-in block and item registries and return typed holders.
 */
package com.openai.vanillastorage.registry;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/** Tiny deferred register: collects entries and registers them all in registerAll(). */
public class DeferredRegister<T> {
    protected final String namespace;
    protected final Registry<T> registry;
    /**
     * Holders are kept in the order register added them. registerAll replays them in that same
     * order.
     */
    protected final List<DeferredHolder<T, ? extends T>> entries = new ArrayList<>();

    protected DeferredRegister(Registry<T> registry, String namespace) {
        this.registry = registry;
        this.namespace = namespace;
    }

    /**
     * Every path is joined with this register's namespace. For example, namespace "storage" with
     * path "crate" gives the identifier "storage:crate".
     */
    protected Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(namespace, path);
    }

    /**
     * Looks up the registry in BuiltInRegistries.REGISTRY by the key's identifier. An unknown id
     * throws here, so a register is never built around a null registry.
     */
    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> key, String namespace) {
        // The unchecked cast is needed because the root registry holds registries of differing
        // element types.
        @SuppressWarnings("unchecked")
        Registry<T> reg = (Registry<T>) BuiltInRegistries.REGISTRY.getValue(key.identifier());
        if (reg == null) {
            throw new IllegalStateException("Unknown registry: " + key.identifier());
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
     * Only a holder is created and queued here, and the factory is not called. The holder's get
     * throws until registerAll has run.
     */
    public <V extends T> DeferredHolder<T, V> register(String path, Supplier<V> factory) {
        DeferredHolder<T, V> holder = new DeferredHolder<>(id(path), factory);
        entries.add(holder);
        return holder;
    }

    public void registerAll() {
        // Entries added after this loop has run are only registered by a later call to
        // registerAll.
        for (DeferredHolder<T, ? extends T> holder : entries) {
            holder.register(registry);
        }
    }

    public static final class Blocks extends DeferredRegister<Block> {
        Blocks(String namespace) {
            super(BuiltInRegistries.BLOCK, namespace);
        }

        /**
         * The override narrows the return type to DeferredBlock, while still adding the holder to
         * the same shared entries list.
         */
        @SuppressWarnings("unchecked")
        @Override
        public <V extends Block> DeferredBlock<V> register(String path, Supplier<V> factory) {
            DeferredBlock<V> holder = new DeferredBlock<>(id(path), factory);
            this.entries.add(holder);
            return holder;
        }
    }

    public static final class Items extends DeferredRegister<Item> {
        Items(String namespace) {
            super(BuiltInRegistries.ITEM, namespace);
        }

        /**
         * As with Blocks, the override narrows the return type to DeferredItem, and the holder is
         * still queued in entries for registerAll.
         */
        @SuppressWarnings("unchecked")
        @Override
        public <V extends Item> DeferredItem<V> register(String path, Supplier<V> factory) {
            DeferredItem<V> holder = new DeferredItem<>(id(path), factory);
            this.entries.add(holder);
            return holder;
        }
    }
}
