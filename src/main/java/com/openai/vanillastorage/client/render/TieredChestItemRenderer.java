/*
 * Draws tiered chest items as a closed chest model. The stack's block supplies its tier and
 * optional dye, which pick the texture, and the model's bottom, lid and lock parts are fetched
 * once on first use and drawn with it. StorageClient creates one instance for all chest items, so
 * every draw shares the cached parts.
 */
package com.openai.vanillastorage.client.render;

import com.openai.vanillastorage.VanillaStorageTiers;
import com.openai.vanillastorage.block.TieredStorageBlock;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5602;
import net.minecraft.class_630;
import net.minecraft.class_756;
import net.minecraft.class_811;

@Environment(EnvType.CLIENT)
public final class TieredChestItemRenderer extends class_756 {
    private class_630 bottom;
    private class_630 lid;
    private class_630 lock;

    public TieredChestItemRenderer() {
        super(class_310.method_1551().method_31975(), class_310.method_1551().method_31974());
    }

    /**
     * Loads all three parts together on the first render call rather than in the constructor;
     * bottom being non-null stands for all three being set.
     */
    private void ensureModel() {
        if (bottom != null) {
            return;
        }
        class_630 root = class_310.method_1551().method_31974().method_32072(class_5602.field_27689);
        bottom = root.method_32086("bottom");
        lid = root.method_32086("lid");
        lock = root.method_32086("lock");
    }

    @Override
    public void method_3166(class_1799 stack, class_811 context, class_4587 pose, class_4597 buffers, int light, int overlay) {
        // Stacks whose item is not a class_1747, or whose block is not a TieredStorageBlock, draw
        // nothing.
        if (!(stack.method_7909() instanceof class_1747 blockItem) || !(blockItem.method_7711() instanceof TieredStorageBlock block)) {
            return;
        }
        ensureModel();
        // For a tier whose id() is iron, an undyed chest uses textures/entity/chest/iron.png. One
        // whose dye's method_15434 gives red uses iron_red.png. Both paths are resolved through
        // VanillaStorageTiers.id.
        class_2960 texture = VanillaStorageTiers.id("textures/entity/chest/" + block.getTier().id() + (block.getDye() == null ? "" : "_" + block.getDye().method_15434()) + ".png");
        pose.method_22903();
        // The parts are shared, so field_3654 on lid and lock is reset to zero on each call rather
        // than keeping whatever value an earlier use left there.
        lid.field_3654 = 0.0F;
        lock.field_3654 = 0.0F;
        // All three parts go into the one buffer obtained for this texture, drawn in bottom, lid,
        // lock order.
        class_4588 vertexConsumer = buffers.getBuffer(class_1921.method_23576(texture));
        bottom.method_22698(pose, vertexConsumer, light, overlay);
        lid.method_22698(pose, vertexConsumer, light, overlay);
        lock.method_22698(pose, vertexConsumer, light, overlay);
        pose.method_22909();
    }
}
