// Stand-in for Minecraft's com.mojang.math.Transformation (plain host for this mod's build and tests).
package com.mojang.math;

// Reduced to the one thing the stand-in renderers rotate by: degrees about the y axis.
public record Transformation(float yRotDegrees) {
}
