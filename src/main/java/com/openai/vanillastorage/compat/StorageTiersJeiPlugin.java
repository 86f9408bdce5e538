/*
 * Adds JEI information pages for ender essence items, one per storage tier. Each page has two
 * translated lines, and the first is given the tier's row count.
 */
package com.openai.vanillastorage.compat;

import com.openai.vanillastorage.VanillaStorageTiers;
import com.openai.vanillastorage.block.StorageTier;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

@JeiPlugin
public final class StorageTiersJeiPlugin implements IModPlugin{
	@Override public Identifier getPluginUid(){return VanillaStorageTiers.id("jei_plugin");}
	@Override public void registerRecipes(IRecipeRegistration r){
		// The item path is the tier id plus the suffix, so a tier whose id is copper looks up
		// copper_ender_essence.
		for(StorageTier t:StorageTier.values())info(r,t.id()+"_ender_essence",Component.translatable("jei.storage_tiers.ender",t.rows()),Component.translatable("jei.storage_tiers.ender.steps"));
	}
	private static void info(IRecipeRegistration r,String path,Component... lines){
		Item item=BuiltInRegistries.ITEM.getValue(VanillaStorageTiers.id(path));
		// An unregistered id may resolve to null or to air; both are skipped, so a tier without an
		// essence item gets no page.
		if(item!=null&&item!=Items.AIR)r.addItemStackInfo(new ItemStack(item),lines);
	}
}
