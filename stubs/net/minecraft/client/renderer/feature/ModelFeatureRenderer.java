// Stand-in for Minecraft's net.minecraft.client.renderer.feature.ModelFeatureRenderer (plain host for this mod's build and tests).
package net.minecraft.client.renderer.feature;

public class ModelFeatureRenderer {
    public record CrumblingOverlay(int progress) {
    }
}
