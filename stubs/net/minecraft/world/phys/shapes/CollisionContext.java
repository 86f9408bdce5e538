// Stand-in for Minecraft's net.minecraft.world.phys.shapes.CollisionContext (plain host for this mod's build and tests).
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
}
