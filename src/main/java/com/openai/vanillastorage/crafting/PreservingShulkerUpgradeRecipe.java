/*
 * Wraps a ShapelessRecipe so that a shulker box upgraded through it keeps its tag. Every matching
 * and metadata call forwards to the wrapped recipe. The Container-typed m_5874_ and m_5818_ cast
 * to CraftingContainer and route through assemble and matches. assemble builds the wrapped result,
 * then copies the tag of the first shulker box block item in the grid. Serialization goes through
 * RecipeSerializer.f_44077_, writing the wrapped recipe and rewrapping it on read.
 */
package com.openai.vanillastorage.crafting;

import com.google.gson.JsonObject;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.ShulkerBoxBlock;

public final class PreservingShulkerUpgradeRecipe implements CraftingRecipe {
    private final ShapelessRecipe original;

    public PreservingShulkerUpgradeRecipe(ShapelessRecipe original) {
        this.original = original;
    }

    @Override public ResourceLocation m_6423_() { return original.m_6423_(); }
    @Override public String m_6076_() { return original.m_6076_(); }
    @Override public CraftingBookCategory m_245232_() { return original.m_245232_(); }
    /**
     * Returning SHULKER_UPGRADE routes recipes of this type to this class's Serializer instead of
     * the one the wrapped recipe uses.
     */
    @Override public RecipeSerializer<?> m_7707_() { return ModRecipes.SHULKER_UPGRADE.get(); }
    public boolean matches(CraftingContainer inv, Level world) { return original.m_5818_(inv, world); }
    @Override public boolean m_8004_(int w, int h) { return original.m_8004_(w, h); }
    @Override public NonNullList<Ingredient> m_7527_() { return original.m_7527_(); }
    @Override public ItemStack m_8043_(RegistryAccess access) { return original.m_8043_(access); }

    public ItemStack assemble(CraftingContainer inv, RegistryAccess access) {
        ItemStack result = original.m_5874_(inv, access);
        // When m_41619_ reports true for the built result, it goes back untouched and no grid slot
        // is examined.
        if (result.m_41619_()) return result;
        // Carry the first shulker box's tag (its contents) over to the result
        for (int i = 0; i < inv.m_6643_(); i++) {
            ItemStack input = inv.m_8020_(i);
            // A slot counts only if its item is a BlockItem whose block from m_40614_ is a
            // ShulkerBoxBlock; every other item is skipped.
            if (input.m_41720_() instanceof BlockItem blockItem
                    && blockItem.m_40614_() instanceof ShulkerBoxBlock) {
                if (input.m_41782_()) {
                    result.m_41751_(input.m_41783_().m_6426_());
                }
                // The break sits outside the tag check, so the first shulker box decides the
                // outcome: if it has no tag, nothing is copied even when a later box has one.
                break;
            }
        }
        return result;
    }

    @Override public ItemStack m_5874_(Container container, RegistryAccess access) { return assemble((CraftingContainer) container, access); }
    /**
     * Both casts require a CraftingContainer; any other Container type throws ClassCastException.
     */
    @Override public boolean m_5818_(Container container, Level level) { return matches((CraftingContainer) container, level); }

    public static final class Serializer implements RecipeSerializer<PreservingShulkerUpgradeRecipe> {
        @Override public PreservingShulkerUpgradeRecipe m_6729_(ResourceLocation id, JsonObject json) { return new PreservingShulkerUpgradeRecipe((ShapelessRecipe) RecipeSerializer.f_44077_.m_6729_(id, json)); }
        /**
         * A null from the delegate reader yields null instead of a wrapper around null.
         */
        @Override public PreservingShulkerUpgradeRecipe m_8005_(ResourceLocation id, FriendlyByteBuf data) { ShapelessRecipe recipe = (ShapelessRecipe) RecipeSerializer.f_44077_.m_8005_(id, data); return recipe == null ? null : new PreservingShulkerUpgradeRecipe(recipe); }
        @Override public void m_6178_(FriendlyByteBuf data, PreservingShulkerUpgradeRecipe recipe) { RecipeSerializer.f_44077_.m_6178_(data, recipe.original); }
    }
}
