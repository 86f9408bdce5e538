// Stand-in for Minecraft's Bootstrap.
package net.minecraft.server;

import java.util.Objects;

import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class Bootstrap {
    private static boolean isBootstrapped;

    /** Loads the vanilla blocks, items and block entity types once, which registers them. */
    public static synchronized void bootStrap() {
        if (!isBootstrapped) {
            isBootstrapped = true;
            Objects.requireNonNull(Blocks.AIR);
            Objects.requireNonNull(Items.AIR);
            Objects.requireNonNull(BlockEntityType.CHEST);
        }
    }
}
