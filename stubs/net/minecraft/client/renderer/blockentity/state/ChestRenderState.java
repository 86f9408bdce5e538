// Stand-in for Minecraft's ChestRenderState.
package net.minecraft.client.renderer.blockentity.state;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.ChestType;

public class ChestRenderState extends BlockEntityRenderState {
    public ChestType type = ChestType.SINGLE;
    public Direction facing = Direction.NORTH;
    public ChestMaterialType material = ChestMaterialType.REGULAR;
    public float open;

    public enum ChestMaterialType {
        /**
         * Only the regular material exists here.
         */
        REGULAR
    }
}
