/*
 * Draws item stacks of tiered shulker box blocks on the client, using a texture picked from the
 * block's tier id and dye color. A single model is built on first render and reused, so its lid
 * values are reset before each draw. The matrix stack is pushed before the transforms and popped
 * in a finally block. Stacks that aren't block items of a TieredShulkerBoxBlock draw nothing.
 */
package com.openai.vanillastorage.client.render;

import com.openai.vanillastorage.VanillaStorageTiers;
import com.openai.vanillastorage.block.TieredShulkerBoxBlock;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1747;
import net.minecraft.class_1767;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2350;
import net.minecraft.class_2480;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5602;
import net.minecraft.class_602;
import net.minecraft.class_756;
import net.minecraft.class_811;

@Environment(EnvType.CLIENT)
public final class TieredShulkerItemRenderer extends class_756 {
   /**
    * Cached model; null until the first model() call.
    */
   private class_602<?> model;

   public TieredShulkerItemRenderer() {
      super(class_310.method_1551().method_31975(), class_310.method_1551().method_31974());
   }

   /**
    * Builds the model on first use rather than in the constructor, then returns that same instance
    * on every later call.
    */
   private class_602<?> model() {
      if (this.model == null) {
         this.model = new class_602<>(class_310.method_1551().method_31974().method_32072(class_5602.field_27596));
      }

      return this.model;
   }

   public void method_3166(class_1799 stack, class_811 context, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {
      if (stack.method_7909() instanceof class_1747 blockItem && blockItem.method_7711() instanceof TieredShulkerBoxBlock shulkerBoxBlock) {
         class_1767 color = shulkerBoxBlock.method_10528();
         // A null color maps to "undyed"; e.g. tier id "t" with color name "red" gives
         // "textures/entity/shulker/t_red.png".
         String colorName = color == null ? "undyed" : color.method_15434();
         String texturePath = "textures/entity/shulker/" + shulkerBoxBlock.tier().id() + "_" + colorName + ".png";
         class_602<?> model = this.model();
         // Render the lid in its closed position
         model.method_2829().method_2851(0.0F, 24.0F, 0.0F);
         // The model is shared, so the lid values are set on every draw instead of relying on what
         // an earlier render left.
         model.method_2829().field_3675 = 0.0F;
         matrices.method_22903();

         try {
            // Moves to the block centre and rotates by the default state's facing. It then flips Y
            // and Z and shifts down one unit before drawing.
            matrices.method_22904(0.5D, 0.5D, 0.5D);
            matrices.method_22907(shulkerBoxBlock.method_9564().method_11654(class_2480.field_11496).method_23224());
            matrices.method_22905(1.0F, -1.0F, -1.0F);
            matrices.method_46416(0.0F, -1.0F, 0.0F);
            class_4588 buffer = vertexConsumers.getBuffer(class_1921.method_23578(VanillaStorageTiers.id(texturePath)));
            model.method_60879(matrices, buffer, light, overlay);
         } finally {
            // Popping in finally keeps pushes and pops balanced for the caller even if drawing
            // throws.
            matrices.method_22909();
         }
      }
   }
}
