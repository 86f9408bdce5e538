// Stand-in for Minecraft's net.minecraft.world.InteractionResult (plain host for this mod's build and tests).
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, CONSUME, FAIL, PASS;

    public boolean consumesAction() {
        return this == SUCCESS || this == CONSUME;
    }
}
