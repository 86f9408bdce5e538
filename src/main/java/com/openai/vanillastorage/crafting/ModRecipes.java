/*
 * Registers four recipe serializers of this package under the "storage_tiers" namespace through
 * one Forge DeferredRegister. Each recipe class returns the value of its RegistryObject from
 * m_7707_, so a recipe id such as "storage_tiers:bundle_upgrade" is tied to its wrapper class
 * here.
 */
package com.openai.vanillastorage.crafting;

import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModRecipes {
    private ModRecipes() {
    }

    /**
     * Entries are only created once SERIALIZERS is registered with the mod event bus, so get() on
     * the objects below is only valid after that registration has run.
     */
    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "storage_tiers");

    public static final RegistryObject<RecipeSerializer<PreservingShapedBundleRecipe>> BUNDLE_UPGRADE =
            SERIALIZERS.register("bundle_upgrade", PreservingShapedBundleRecipe.Serializer::new);

    public static final RegistryObject<RecipeSerializer<PreservingDyedBundleRecipe>> BUNDLE_DYE =
            SERIALIZERS.register("bundle_dye", PreservingDyedBundleRecipe.Serializer::new);

    public static final RegistryObject<RecipeSerializer<PreservingStorageDyeRecipe>> STORAGE_DYE =
            SERIALIZERS.register("storage_dye", PreservingStorageDyeRecipe.Serializer::new);

    public static final RegistryObject<RecipeSerializer<PreservingShulkerUpgradeRecipe>> SHULKER_UPGRADE =
            SERIALIZERS.register("shulker_upgrade", PreservingShulkerUpgradeRecipe.Serializer::new);
}
