package com.openai.vanillastorage.registry;

import java.util.function.Supplier;

import net.minecraft.class_1792;
import net.minecraft.class_2960;

/**
 * Holder typed for the item registry, returned by Items.register.
 */
public final class DeferredItem<T extends class_1792> extends DeferredHolder<class_1792, T> {
    DeferredItem(class_2960 id, Supplier<T> factory) {
        super(id, factory);
    }
}
