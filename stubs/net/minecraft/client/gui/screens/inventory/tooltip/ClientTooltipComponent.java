// Stand-in for Minecraft's ClientTooltipComponent.
package net.minecraft.client.gui.screens.inventory.tooltip;

import net.fabricmc.fabric.api.client.rendering.v1.TooltipComponentCallback;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.world.inventory.tooltip.TooltipComponent;

public interface ClientTooltipComponent {
    // Fabric's callback is asked first (as Fabric API's hook does); the stand-in has no vanilla tooltip data.
    static ClientTooltipComponent create(TooltipComponent data) {
        ClientTooltipComponent component = TooltipComponentCallback.EVENT.invoker().getComponent(data);
        if (component != null) {
            return component;
        }
        throw new IllegalArgumentException("Unknown TooltipComponent");
    }

    int getHeight(Font font);

    int getWidth(Font font);

    default void extractImage(Font font, int x, int y, int width, int height, GuiGraphicsExtractor graphics) {
    }
}
