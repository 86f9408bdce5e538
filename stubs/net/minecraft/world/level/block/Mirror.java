// Stand-in for Minecraft's Mirror.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Mirror {
    LEFT_RIGHT, FRONT_BACK;

    /** LEFT_RIGHT flips north and south, FRONT_BACK flips west and east: a half turn on that axis. */
    public Rotation getRotation(Direction direction) {
        boolean z = direction == Direction.NORTH || direction == Direction.SOUTH;
        boolean x = direction == Direction.WEST || direction == Direction.EAST;
        return this == LEFT_RIGHT && z || this == FRONT_BACK && x ? Rotation.CLOCKWISE_180 : Rotation.NONE;
    }
}
