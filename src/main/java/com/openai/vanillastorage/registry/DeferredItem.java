/*
 * A holder typed to items, created through DeferredRegister.Items so callers get a DeferredItem
 * directly.
 */
package com.openai.vanillastorage.registry;

import java.util.function.Supplier;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public final class DeferredItem<T extends Item> extends DeferredHolder<Item, T> {
    DeferredItem(Identifier id, Supplier<T> factory) {
        super(id, factory);
    }
}
