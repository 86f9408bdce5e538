// Stand-in for Minecraft's net.minecraft.util.ProblemReporter (plain host for this mod's build and tests).
package net.minecraft.util;

public interface ProblemReporter {
    ProblemReporter DISCARDING = new ProblemReporter() {
    };
}
