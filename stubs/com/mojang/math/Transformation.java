// Stand-in for Minecraft's Transformation.
package com.mojang.math;

// Reduced to the one thing the stand-in renderers rotate by: degrees about the y axis.
public record Transformation(float yRotDegrees) {
}
