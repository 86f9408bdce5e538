/*
 * Checks that the vanilla shulker_box block entity type, given a tiered shulker block's state,
 * creates a TieredShulkerBoxBlockEntity. This only holds when the mod's mixins were applied as the
 * test classes loaded.
 */
package com.openai.vanillastorage;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.openai.vanillastorage.block.entity.TieredShulkerBoxBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import org.junit.jupiter.api.Test;

class MixinStartTest {
    @Test
    void vanillaShulkerTypeCreatesTieredBlockEntityForTieredBlock() {
        // TieredShulkerFactoryMixin swaps the block entity the vanilla shulker_box type creates.
        Block block = BuiltInRegistries.BLOCK.getValue(VanillaStorageTiers.id("copper_shulker_box"));
        Object created = BuiltInRegistries.BLOCK_ENTITY_TYPE.getValue(Identifier.withDefaultNamespace("shulker_box"))
                .create(new BlockPos(1, 2, 3), block.defaultBlockState());
        // Fails if create returned a plain vanilla shulker block entity.
        assertInstanceOf(TieredShulkerBoxBlockEntity.class, created);
    }
}
