// Stand-in for Minecraft's net.minecraft.client.model.geom.ModelPart (plain host for this mod's build and tests).
package net.minecraft.client.model.geom;

// No geometry: only remembers the layer it was baked from.
public final class ModelPart {
    public final ModelLayerLocation layer;

    public ModelPart(ModelLayerLocation layer) {
        this.layer = layer;
    }
}
