/*
 * On client start, binds five tiered menu types to the stock chest screen, attaches the tiered
 * storage block entity renderer, and supplies a tooltip component for tiered bundle tooltip data.
 * Screen registration also tries to register deep-stack containers and tiered storage block
 * entities with the Inventory Management mod's sort and transfer buttons. It does this by
 * reflection, does nothing when that mod is absent, and logs a warning when the mod's API can't be
 * reached.
 */
package com.openai.vanillastorage.client;

import com.openai.vanillastorage.VanillaStorageTiers;
import com.openai.vanillastorage.block.entity.ModBlockEntities;
import com.openai.vanillastorage.block.entity.TieredStorageBlockEntity;
import com.openai.vanillastorage.client.render.TieredStorageRenderer;
import com.openai.vanillastorage.client.tooltip.TieredBundleClientTooltip;
import com.openai.vanillastorage.container.DeepStackContainer;
import com.openai.vanillastorage.item.TieredBundleTooltip;
import com.openai.vanillastorage.menu.ModMenuTypes;

import java.lang.reflect.Method;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.TooltipComponentCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.world.inventory.ChestMenu;

/**
 * Client entrypoint for menu screens, the block entity renderer, the bundle tooltip and the
 * optional Inventory Management hookup.
 */
public class VanillaStorageTiersClient implements ClientModInitializer{
	@Override public void onInitializeClient(){
		registerScreens();
		registerRenderers();
		// Only TieredBundleTooltip gets the tiered tooltip; null leaves other data to others.
		TooltipComponentCallback.EVENT.register(data->data instanceof TieredBundleTooltip tooltip?new TieredBundleClientTooltip(tooltip):null);
	}
	public static void registerScreens(){
		// The cast assumes each of these menu types builds a ChestMenu; any other menu class would
		// throw ClassCastException when its screen opens.
		MenuScreens.register(ModMenuTypes.ROWS_4.get(),(m,i,t)->new ContainerScreen((ChestMenu)m,i,t));
		MenuScreens.register(ModMenuTypes.ROWS_5.get(),(m,i,t)->new ContainerScreen((ChestMenu)m,i,t));
		MenuScreens.register(ModMenuTypes.ROWS_6.get(),(m,i,t)->new ContainerScreen((ChestMenu)m,i,t));
		MenuScreens.register(ModMenuTypes.ROWS_7.get(),(m,i,t)->new ContainerScreen((ChestMenu)m,i,t));
		MenuScreens.register(ModMenuTypes.ROWS_8.get(),(m,i,t)->new ContainerScreen((ChestMenu)m,i,t));
		// The compat hookup runs from here, so it happens whenever registerScreens is called, not
		// only from onInitializeClient.
		registerInventoryManagementCompat();
	}
	public static void registerRenderers(){BlockEntityRenderers.register(ModBlockEntities.TIERED_STORAGE.get(),TieredStorageRenderer::new);}
	private static void registerInventoryManagementCompat(){
		// Returning early keeps Class.forName from being tried, and warning, when the mod isn't
		// installed.
		if(!FabricLoader.getInstance().isModLoaded("inventorymanagement"))return;
		try{
			Class<?> manager=Class.forName("me.roundaround.inventorymanagement.client.InventoryButtonsManager");
			// INSTANCE is a static field, so the receiver passed to get is null.
			Object instance=manager.getField("INSTANCE").get(null);
			Method registerSortable=manager.getMethod("registerSortableContainer",Class.class);
			Method registerTransferable=manager.getMethod("registerTransferableContainer",Class.class);
			// All four methods are looked up before any invoke, so a missing method skips every
			// registration; a failure on a later invoke leaves the earlier registrations in place.
			registerSortable.invoke(instance,DeepStackContainer.class);
			registerTransferable.invoke(instance,DeepStackContainer.class);
			registerSortable.invoke(instance,TieredStorageBlockEntity.class);
			registerTransferable.invoke(instance,TieredStorageBlockEntity.class);
		}catch(ReflectiveOperationException|RuntimeException e){VanillaStorageTiers.LOGGER.warn("Inventory Management integration unavailable",e);}
	}
}
