// Stand-in for Minecraft's RenderPipeline.
package com.mojang.blaze3d.pipeline;

import net.minecraft.resources.Identifier;

/**
 * Keeps only an id, with no shader or render state.
 */
public class RenderPipeline {
    private final Identifier location;

    public RenderPipeline(Identifier location) {
        this.location = location;
    }

    @Override
    public String toString() {
        return location.toString();
    }
}
