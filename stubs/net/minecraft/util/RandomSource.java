// Stand-in for Minecraft's net.minecraft.util.RandomSource (plain host for this mod's build and tests).
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    float nextFloat();

    static RandomSource create() {
        return new Random()::nextFloat;
    }
}
