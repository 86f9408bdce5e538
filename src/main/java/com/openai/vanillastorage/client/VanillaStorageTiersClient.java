package com.openai.vanillastorage.client;

import com.openai.vanillastorage.VanillaStorageTiers;
import com.openai.vanillastorage.block.entity.ModBlockEntities;
import com.openai.vanillastorage.block.entity.TieredStorageBlockEntity;
import com.openai.vanillastorage.client.render.TieredStorageRenderer;
import com.openai.vanillastorage.container.DeepStackContainer;
import com.openai.vanillastorage.menu.ModMenuTypes;

import java.lang.reflect.Method;

import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.world.inventory.ChestMenu;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

/**
 * Client-only subscriber for menu screens, the block entity renderer and the optional Inventory
 * Management hookup.
 */
@EventBusSubscriber(modid="storage_tiers",value=Dist.CLIENT)
public class VanillaStorageTiersClient{
	@SubscribeEvent public static void registerScreens(RegisterMenuScreensEvent e){
		// Every tiered row count reuses the vanilla chest screen, so the cast holds only while
		// these menu types create ChestMenu instances.
		e.register(ModMenuTypes.ROWS_4.get(),(m,i,t)->new ContainerScreen((ChestMenu)m,i,t));
		e.register(ModMenuTypes.ROWS_5.get(),(m,i,t)->new ContainerScreen((ChestMenu)m,i,t));
		e.register(ModMenuTypes.ROWS_6.get(),(m,i,t)->new ContainerScreen((ChestMenu)m,i,t));
		e.register(ModMenuTypes.ROWS_7.get(),(m,i,t)->new ContainerScreen((ChestMenu)m,i,t));
		e.register(ModMenuTypes.ROWS_8.get(),(m,i,t)->new ContainerScreen((ChestMenu)m,i,t));
		registerInventoryManagementCompat();
	}
	@SubscribeEvent public static void registerRenderers(EntityRenderersEvent.RegisterRenderers e){e.registerBlockEntityRenderer(ModBlockEntities.TIERED_STORAGE.get(),TieredStorageRenderer::new);}
	/**
	 * Inventory Management is reached only by reflection, so this class compiles and loads without
	 * it.
	 */
	private static void registerInventoryManagementCompat(){
		// Returning early when the mod is absent means Class.forName is never attempted in that
		// case.
		if(!ModList.get().isLoaded("inventorymanagement"))return;
		try{
			Class<?> manager=Class.forName("me.roundaround.inventorymanagement.client.InventoryButtonsManager");
			// INSTANCE is a static field, so it is read with a null receiver.
			Object instance=manager.getField("INSTANCE").get(null);
			Method registerSortable=manager.getMethod("registerSortableContainer",Class.class);
			Method registerTransferable=manager.getMethod("registerTransferableContainer",Class.class);
			// Both the container class and the block entity class are registered for sorting and
			// transfer; any reflective or runtime failure skips the remaining calls and is only
			// logged.
			registerSortable.invoke(instance,DeepStackContainer.class);
			registerTransferable.invoke(instance,DeepStackContainer.class);
			registerSortable.invoke(instance,TieredStorageBlockEntity.class);
			registerTransferable.invoke(instance,TieredStorageBlockEntity.class);
		}catch(ReflectiveOperationException|RuntimeException e){VanillaStorageTiers.LOGGER.warn("Inventory Management integration unavailable",e);}
	}
}
