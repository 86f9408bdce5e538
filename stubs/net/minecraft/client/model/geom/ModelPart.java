// Stand-in for Minecraft's ModelPart.
package net.minecraft.client.model.geom;

// No geometry: only remembers the layer it was baked from.
public final class ModelPart {
    public final ModelLayerLocation layer;

    public ModelPart(ModelLayerLocation layer) {
        this.layer = layer;
    }
}
