// Stand-in for Minecraft's ModelLayers.
package net.minecraft.client.model.geom;

import net.minecraft.resources.Identifier;

/**
 * Only two of the game's many layers exist here.
 */
public final class ModelLayers {
    public static final ModelLayerLocation CHEST = new ModelLayerLocation(Identifier.withDefaultNamespace("chest"), "main");
    public static final ModelLayerLocation SHULKER_BOX = new ModelLayerLocation(Identifier.withDefaultNamespace("shulker_box"), "main");

    private ModelLayers() {
    }
}
