// Stand-in for Minecraft's VoxelShape.
package net.minecraft.world.phys.shapes;

/** The box a block occupies, in block units. */
public record VoxelShape(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
}
