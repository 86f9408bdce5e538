// Stand-in for Minecraft's net.minecraft.client.renderer.state.level.CameraRenderState (plain host for this mod's build and tests).
package net.minecraft.client.renderer.state.level;

public class CameraRenderState {
}
