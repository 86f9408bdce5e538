// Stand-in for Minecraft's BlockStateProperties.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

public final class BlockStateProperties {
    public static final BooleanProperty OPEN = BooleanProperty.create("open");
    public static final EnumProperty<Direction> FACING = EnumProperty.create("facing", Direction.values());
    public static final EnumProperty<Direction> HORIZONTAL_FACING =
            EnumProperty.create("facing", Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST);
    /**
     * This stub's ChestType lacks Minecraft's RIGHT value.
     */
    public static final EnumProperty<ChestType> CHEST_TYPE = EnumProperty.create("type", ChestType.values());
}
