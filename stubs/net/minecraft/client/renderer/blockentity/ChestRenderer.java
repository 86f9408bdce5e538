// Stand-in for Minecraft's ChestRenderer.
package net.minecraft.client.renderer.blockentity;

import com.mojang.math.Transformation;

import net.minecraft.core.Direction;

public final class ChestRenderer {
    private ChestRenderer() {
    }

    // Turns the model (drawn facing south) to the given horizontal facing.
    public static Transformation modelTransformation(Direction facing) {
        float yRot = switch (facing) {
            case WEST -> 90.0F;
            case NORTH -> 180.0F;
            case EAST -> 270.0F;
            default -> 0.0F;
        };
        return new Transformation(-yRot);
    }
}
