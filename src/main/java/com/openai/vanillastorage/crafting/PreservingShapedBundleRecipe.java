/*
 * Rebuilds a ShapedRecipe as a subclass so that upgrading a bundle through a shaped pattern keeps
 * what the bundle held. Pattern matching stays in ShapedRecipe. The overrides change only the
 * serializer id and the assembled result, which takes the tag of the first bundle in the grid. The
 * nested Serializer parses and syncs through RecipeSerializer.f_44076_ and rebuilds each recipe it
 * gets as this subclass.
 */
package com.openai.vanillastorage.crafting;

import com.google.gson.JsonObject;

import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.BundleItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.ShapedRecipe;

public final class PreservingShapedBundleRecipe extends ShapedRecipe {
    public PreservingShapedBundleRecipe(ShapedRecipe original) {
        // Every value comes from the original's accessors, so this instance matches exactly as the
        // original would; the original object itself is not kept.
        super(original.m_6423_(), original.m_6076_(), original.m_245232_(), original.m_44220_(), original.m_44221_(),
                original.m_7527_(), original.m_8043_(RegistryAccess.f_243945_), original.m_271738_());
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return ModRecipes.BUNDLE_UPGRADE.get();
    }

    @Override
    public ItemStack m_5874_(CraftingContainer inv, RegistryAccess access) {
        ItemStack result = super.m_5874_(inv, access);
        // Carry the first bundle's tag (its contents) over to the upgraded bundle
        for (int i = 0; i < inv.m_6643_(); i++) {
            ItemStack source = inv.m_8020_(i);
            if (!(source.m_41720_() instanceof BundleItem)) continue;
            if (source.m_41782_()) result.m_41751_(source.m_41783_().m_6426_());
            // The first BundleItem ends the scan even if it has no tag, so a second, tagged bundle
            // further along the grid is ignored.
            break;
        }
        return result;
    }

    public static final class Serializer implements RecipeSerializer<PreservingShapedBundleRecipe> {
        @Override
        public PreservingShapedBundleRecipe m_6729_(ResourceLocation id, JsonObject data) {
            return new PreservingShapedBundleRecipe((ShapedRecipe) RecipeSerializer.f_44076_.m_6729_(id, data));
        }

        @Override
        public PreservingShapedBundleRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
            ShapedRecipe recipe = (ShapedRecipe) RecipeSerializer.f_44076_.m_8005_(id, buf);
            return recipe == null ? null : new PreservingShapedBundleRecipe(recipe);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buf, PreservingShapedBundleRecipe recipe) {
            // The recipe itself is written because it is a ShapedRecipe holding the same values;
            // m_8005_ reads it back and rebuilds it as this subclass.
            RecipeSerializer.f_44076_.m_6178_(buf, recipe);
        }
    }
}
