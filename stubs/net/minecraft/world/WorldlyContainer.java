// Stand-in for Minecraft's net.minecraft.world.WorldlyContainer (plain host for this mod's build and tests).
package net.minecraft.world;

import net.minecraft.core.Direction;

public interface WorldlyContainer extends Container {
    int[] getSlotsForFace(Direction side);
}
