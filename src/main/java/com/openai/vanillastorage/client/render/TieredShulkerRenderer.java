/*
 * Renders tiered shulker boxes in two passes. First the class_834 renderer draws the base box.
 * Then a seam model is drawn over it with a texture chosen by tier and colour, posed to follow the
 * box's facing and its open progress for this frame.
 */
package com.openai.vanillastorage.client.render;

import com.openai.vanillastorage.VanillaStorageTiers;
import com.openai.vanillastorage.block.entity.TieredShulkerBoxBlockEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1767;
import net.minecraft.class_1921;
import net.minecraft.class_2350;
import net.minecraft.class_2480;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5602;
import net.minecraft.class_5614;
import net.minecraft.class_602;
import net.minecraft.class_827;
import net.minecraft.class_834;

@Environment(EnvType.CLIENT)
public final class TieredShulkerRenderer implements class_827<TieredShulkerBoxBlockEntity> {
    private final class_834 vanillaShell;
    private final class_602<?> seamModel;

    public TieredShulkerRenderer(class_5614.class_5615 context) {
        this.vanillaShell = new class_834(context);
        this.seamModel = new class_602(context.method_32140(class_5602.field_27596));
    }

    @Override
    public void method_3569(TieredShulkerBoxBlockEntity blockEntity, float partialTick, class_4587 pose, class_4597 buffers, int light, int overlay) {
        vanillaShell.method_3574(blockEntity, partialTick, pose, buffers, light, overlay);
        class_1767 dye = blockEntity.method_11320();
        // Undyed boxes use the literal colour name undyed, so every box maps to a tier_colour
        // texture. A tier id of iron with no dye gives
        // textures/entity/shulker_overlay/iron_undyed.png.
        String color = dye == null ? "undyed" : dye.method_15434();
        class_2960 texture = VanillaStorageTiers.id("textures/entity/shulker_overlay/" + blockEntity.tier().id() + "_" + color + ".png");
        class_2350 direction = blockEntity.method_11010().method_11654(class_2480.field_11496);
        float progress = blockEntity.method_11312(partialTick);
        // The transforms from here to method_22909 apply only to the overlay; the shell has
        // already been drawn with the caller's pose.
        pose.method_22903();
        pose.method_22904(0.5D, 0.5D, 0.5D);
        pose.method_22907(direction.method_23224());
        pose.method_22905(1.0F, -1.0F, -1.0F);
        pose.method_46416(0.0F, -1.0F, 0.0F);
        // The part's height and turn both follow progress. A progress of 0 gives y 24 and no turn;
        // 0.5 gives y 20 and 135 degrees; 1 gives y 16 and 270 degrees. The angle is converted to
        // radians before it is stored in field_3675.
        seamModel.method_2829().method_2851(0.0F, 24.0F - progress * 8.0F, 0.0F);
        seamModel.method_2829().field_3675 = progress * 270.0F * ((float) Math.PI / 180.0F);
        // A uniform 1.002 scale makes the overlay marginally larger than its unscaled geometry
        // before it is drawn.
        pose.method_22905(1.002F, 1.002F, 1.002F);
        class_4588 vc = buffers.getBuffer(class_1921.method_23578(texture));
        seamModel.method_60879(pose, vc, light, overlay);
        pose.method_22909();
    }
}
