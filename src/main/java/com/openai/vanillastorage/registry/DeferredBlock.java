/*
 * A holder typed to blocks, created through DeferredRegister.Blocks so callers get a DeferredBlock
 * without casting.
 */
package com.openai.vanillastorage.registry;

import java.util.function.Supplier;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;

public final class DeferredBlock<T extends Block> extends DeferredHolder<Block, T> {
    DeferredBlock(Identifier id, Supplier<T> factory) {
        super(id, factory);
    }
}
