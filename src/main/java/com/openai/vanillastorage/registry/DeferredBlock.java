package com.openai.vanillastorage.registry;

import java.util.function.Supplier;

import net.minecraft.class_2248;
import net.minecraft.class_2960;

/**
 * Holder typed for the block registry, returned by Blocks.register.
 */
public final class DeferredBlock<T extends class_2248> extends DeferredHolder<class_2248, T> {
    DeferredBlock(class_2960 id, Supplier<T> factory) {
        super(id, factory);
    }
}
