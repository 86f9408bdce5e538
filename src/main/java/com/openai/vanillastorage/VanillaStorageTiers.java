/*
 * Mod entry point: on load it calls each registration class's initialize method in a fixed order,
 * blocks first, then logs that setup finished, and it supplies the helper that builds identifiers
 * in the mod's namespace.
 */
package com.openai.vanillastorage;

import com.openai.vanillastorage.block.ModBlocks;
import com.openai.vanillastorage.block.entity.ModBlockEntities;
import com.openai.vanillastorage.ender.EnderStorageContainer;
import com.openai.vanillastorage.item.ModItems;
import com.openai.vanillastorage.menu.ModMenuTypes;

import net.fabricmc.api.ModInitializer;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VanillaStorageTiers implements ModInitializer {
    public static final String MOD_ID = "storage_tiers";

    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        // Calling a static method loads ModBlocks, so its static initializers register every block
        // and block item before the later initializers run.
        ModBlocks.initialize();
        ModItems.initialize();
        ModBlockEntities.initialize();
        ModMenuTypes.initialize();
        EnderStorageContainer.initialize();

        LOGGER.info("Storage Tiers initialized");
    }

    /**
     * Builds an identifier in the storage_tiers namespace, e.g. id("iron_chest") gives
     * storage_tiers:iron_chest.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }
}
