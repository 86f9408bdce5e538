/*
 * Wraps a ShapelessRecipe for recoloring this mod's tiered storage blocks while keeping their tag.
 * Matching and metadata forward to the wrapped recipe. assemble builds the wrapped output and,
 * when that output is a TieredStorageBlock item, copies the tag from the first input storage block
 * of the same tier and kind. The nested Serializer uses RecipeSerializer.f_44077_ for both JSON
 * and network data, so only the serializer id STORAGE_DYE sets this class apart.
 */
package com.openai.vanillastorage.crafting;

import com.google.gson.JsonObject;
import com.openai.vanillastorage.block.TieredStorageBlock;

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

public final class PreservingStorageDyeRecipe implements CraftingRecipe {
    private final ShapelessRecipe original;

    public PreservingStorageDyeRecipe(ShapelessRecipe original) {
        this.original = original;
    }

    @Override public ResourceLocation m_6423_() { return original.m_6423_(); }
    @Override public String m_6076_() { return original.m_6076_(); }
    @Override public CraftingBookCategory m_245232_() { return original.m_245232_(); }
    @Override public RecipeSerializer<?> m_7707_() { return ModRecipes.STORAGE_DYE.get(); }
    public boolean matches(CraftingContainer inv, Level level) { return original.m_5818_(inv, level); }
    @Override public boolean m_8004_(int w, int h) { return original.m_8004_(w, h); }
    @Override public NonNullList<Ingredient> m_7527_() { return original.m_7527_(); }
    @Override public ItemStack m_8043_(RegistryAccess access) { return original.m_8043_(access); }

    public ItemStack assemble(CraftingContainer inv, RegistryAccess access) {
        ItemStack output = original.m_5874_(inv, access);
        // Three checks leave the output unchanged: m_41619_ reports true, the output is not a
        // BlockItem, or its block is not a TieredStorageBlock. The pattern variables targetItem
        // and target are only bound once all three checks pass.
        if (output.m_41619_() || !(output.m_41720_() instanceof BlockItem targetItem) || !(targetItem.m_40614_() instanceof TieredStorageBlock target)) {
            return output;
        }
        // Copy the tag of the first input storage block with the same tier and kind as the result
        for (int i = 0; i < inv.m_6643_(); i++) {
            ItemStack source = inv.m_8020_(i);
            // Tier and kind are compared with ==, so each must be the same value, or for reference
            // types the same instance, as the target's. For a result of tier T and kind K, an
            // input of tier T but another kind is skipped and the scan goes on.
            if (source.m_41720_() instanceof BlockItem blockItem
                    && blockItem.m_40614_() instanceof TieredStorageBlock block
                    && block.getTier() == target.getTier()
                    && block.getKind() == target.getKind()) {
                if (source.m_41782_()) {
                    output.m_41751_(source.m_41783_().m_6426_());
                }
                // The scan ends at the first input matching tier and kind, tagged or not, so a
                // later matching input never supplies the tag. If none matches, the output keeps
                // only what the wrapped recipe gave it.
                break;
            }
        }
        return output;
    }

    @Override public ItemStack m_5874_(Container container, RegistryAccess access) { return assemble((CraftingContainer) container, access); }
    @Override public boolean m_5818_(Container container, Level level) { return matches((CraftingContainer) container, level); }

    public static final class Serializer implements RecipeSerializer<PreservingStorageDyeRecipe> {
        @Override public PreservingStorageDyeRecipe m_6729_(ResourceLocation id, JsonObject json) { return new PreservingStorageDyeRecipe((ShapelessRecipe) RecipeSerializer.f_44077_.m_6729_(id, json)); }
        /**
         * Reading returns null when the delegate reader does and a new wrapper otherwise; writing
         * below sends only the wrapped recipe, so both sides use the same data.
         */
        @Override public PreservingStorageDyeRecipe m_8005_(ResourceLocation id, FriendlyByteBuf data) { ShapelessRecipe recipe = (ShapelessRecipe) RecipeSerializer.f_44077_.m_8005_(id, data); return recipe == null ? null : new PreservingStorageDyeRecipe(recipe); }
        @Override public void m_6178_(FriendlyByteBuf data, PreservingStorageDyeRecipe recipe) { RecipeSerializer.f_44077_.m_6178_(data, recipe.original); }
    }
}
