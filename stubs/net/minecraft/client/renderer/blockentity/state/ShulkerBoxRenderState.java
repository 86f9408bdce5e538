// Stand-in for Minecraft's ShulkerBoxRenderState.
package net.minecraft.client.renderer.blockentity.state;

import net.minecraft.core.Direction;
import net.minecraft.world.item.DyeColor;

import org.jspecify.annotations.Nullable;

public class ShulkerBoxRenderState extends BlockEntityRenderState {
    public @Nullable DyeColor color;
    public Direction direction = Direction.NORTH;
    public float progress;
}
