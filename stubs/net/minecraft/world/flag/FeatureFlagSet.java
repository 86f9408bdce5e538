// Stand-in for Minecraft's net.minecraft.world.flag.FeatureFlagSet (plain host for this mod's build and tests).
package net.minecraft.world.flag;

public final class FeatureFlagSet {
    private static final FeatureFlagSet EMPTY = new FeatureFlagSet();

    private FeatureFlagSet() {
    }

    public static FeatureFlagSet of() {
        return EMPTY;
    }
}
