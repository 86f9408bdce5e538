/*
 * Wraps a ShapelessRecipe so that dyeing a bundle keeps what the bundle held. Matching,
 * ingredients, the grid size check and the displayed result all pass straight to the wrapped
 * recipe. Only assemble changes the outcome, by copying the tag of the first bundle in the grid
 * onto the result. The nested Serializer reads and writes through RecipeSerializer.f_44077_ and
 * wraps what it gets, so the data format is that of a plain shapeless recipe and only the
 * serializer id differs.
 */
package com.openai.vanillastorage.crafting;

import com.google.gson.JsonObject;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.BundleItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import net.minecraft.world.level.Level;

public final class PreservingDyedBundleRecipe implements CraftingRecipe {
    private final ShapelessRecipe original;

    public PreservingDyedBundleRecipe(ShapelessRecipe original) {
        this.original = original;
    }

    @Override
    public ResourceLocation m_6423_() {
        return original.m_6423_();
    }

    @Override
    public String m_6076_() {
        return original.m_6076_();
    }

    @Override
    public CraftingBookCategory m_245232_() {
        return original.m_245232_();
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        // Returning BUNDLE_DYE instead of the wrapped recipe's serializer is what ties this
        // wrapper to its own registry id.
        return ModRecipes.BUNDLE_DYE.get();
    }

    /**
     * Not marked as an override; the Container-typed m_5818_ below casts and forwards here, so
     * callers must pass a CraftingContainer or get a ClassCastException.
     */
    public boolean matches(CraftingContainer inv, Level level) {
        return original.m_5818_(inv, level);
    }

    @Override
    public boolean m_8004_(int width, int height) {
        return original.m_8004_(width, height);
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        return original.m_7527_();
    }

    @Override
    public ItemStack m_8043_(RegistryAccess access) {
        return original.m_8043_(access);
    }

    public ItemStack assemble(CraftingContainer inv, RegistryAccess access) {
        ItemStack result = original.m_5874_(inv, access);
        // Carry the first bundle's tag (its contents) over to the result
        for (int i = 0; i < inv.m_6643_(); i++) {
            ItemStack source = inv.m_8020_(i);
            if (!(source.m_41720_() instanceof BundleItem)) continue;
            if (source.m_41782_()) result.m_41751_(source.m_41783_().m_6426_());
            // The break runs whether or not the bundle has a tag, so only the first bundle counts.
            // With a dye in slot 0, an untagged bundle in slot 2 and a tagged one in slot 5, the
            // result keeps whatever tag the wrapped recipe gave it. With no bundle at all, the
            // result is returned as built.
            break;
        }
        return result;
    }

    @Override
    public ItemStack m_5874_(Container container, RegistryAccess access) {
        return assemble((CraftingContainer) container, access);
    }

    @Override
    public boolean m_5818_(Container container, Level level) {
        return matches((CraftingContainer) container, level);
    }

    public static final class Serializer implements RecipeSerializer<PreservingDyedBundleRecipe> {
        @Override
        public PreservingDyedBundleRecipe m_6729_(ResourceLocation id, JsonObject data) {
            return new PreservingDyedBundleRecipe((ShapelessRecipe) RecipeSerializer.f_44077_.m_6729_(id, data));
        }

        @Override
        public PreservingDyedBundleRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
            ShapelessRecipe recipe = (ShapelessRecipe) RecipeSerializer.f_44077_.m_8005_(id, buf);
            // A null from the delegate reader is passed on as null rather than wrapped.
            return recipe == null ? null : new PreservingDyedBundleRecipe(recipe);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buf, PreservingDyedBundleRecipe recipe) {
            // Only the wrapped recipe is written, which is what m_8005_ reads back and rewraps.
            RecipeSerializer.f_44077_.m_6178_(buf, recipe.original);
        }
    }
}
