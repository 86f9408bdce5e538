// Stand-in for Minecraft's ChestLidController.
package net.minecraft.world.level.block.entity;

public class ChestLidController {
    private boolean shouldBeOpen;
    private float openness;
    private float oOpenness;

    /** Each tick moves the openness 0.1 toward 1 (open) or 0 (closed). */
    public void tickLid() {
        oOpenness = openness;
        openness = shouldBeOpen ? Math.min(openness + 0.1F, 1.0F) : Math.max(openness - 0.1F, 0.0F);
    }

    public float getOpenness(float partialTicks) {
        return oOpenness + partialTicks * (openness - oOpenness);
    }

    public void shouldBeOpen(boolean shouldBeOpen) {
        this.shouldBeOpen = shouldBeOpen;
    }
}
