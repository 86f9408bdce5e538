/*
 * After the stock container screen draws its background, redraws it for tiered menus with more
 * than six rows by stacking strips of the vanilla 256x256 generic chest texture: a header, one
 * copy of the slot row strip per menu row, then the player inventory strip. Vanilla chest menus
 * and tiered menus of six rows or fewer keep the normal background. The constants are source
 * offsets and heights, in pixels, within that texture.
 */
package com.openai.vanillastorage.client.mixin;

import com.openai.vanillastorage.menu.ModMenuTypes;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.MenuType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ContainerScreen.class)
public abstract class ContainerScreenMixin extends AbstractContainerScreen<ChestMenu>{
	private static final Identifier VST_GENERIC_54=Identifier.withDefaultNamespace("textures/gui/container/generic_54.png");
	private static final int VST_TEXTURE_SIZE=256;
	private static final int VST_HEADER_HEIGHT=17;
	private static final int VST_ROW_HEIGHT=18;
	/**
	 * The row strip begins right below the header and is sampled again for every menu row.
	 */
	private static final int VST_ROW_SOURCE_Y=17;
	private static final int VST_PLAYER_SOURCE_Y=126;
	private static final int VST_PLAYER_HEIGHT=96;
	/**
	 * Exists only so the mixin can extend AbstractContainerScreen and compile against its fields.
	 */
	protected ContainerScreenMixin(ChestMenu m,Inventory i,Component t){super(m,i,t);}

	/**
	 * For tiered menus taller than six rows, repaints the background from the generic chest
	 * texture: the header, one row sample per menu row, then the player inventory section.
	 */
	@Inject(method="extractBackground",at=@At("TAIL"))
	private void vst$repaintLargeTieredStorage(GuiGraphicsExtractor g,int mouseX,int mouseY,float partialTick,CallbackInfo ci){
		// Drawing at TAIL means the vanilla background is already painted, and these strips cover
		// it.
		if(!vst$isTieredMenu()||menu.getRowCount()<=6)return;
		int rows=menu.getRowCount();
		int y=topPos;
		// Each strip spans the full imageWidth and starts at the texture's left edge.
		g.blit(RenderPipelines.GUI_TEXTURED,VST_GENERIC_54,leftPos,y,0.0F,0.0F,imageWidth,VST_HEADER_HEIGHT,VST_TEXTURE_SIZE,VST_TEXTURE_SIZE);
		y+=VST_HEADER_HEIGHT;
		// For an 8-row menu this draws 8 identical row strips; with the header and player section
		// the total height is 17 + 8*18 + 96 = 257 px below topPos.
		for(int row=0;row<rows;row++){g.blit(RenderPipelines.GUI_TEXTURED,VST_GENERIC_54,leftPos,y,0.0F,VST_ROW_SOURCE_Y,imageWidth,VST_ROW_HEIGHT,VST_TEXTURE_SIZE,VST_TEXTURE_SIZE);y+=VST_ROW_HEIGHT;}
		g.blit(RenderPipelines.GUI_TEXTURED,VST_GENERIC_54,leftPos,y,0.0F,VST_PLAYER_SOURCE_Y,imageWidth,VST_PLAYER_HEIGHT,VST_TEXTURE_SIZE,VST_TEXTURE_SIZE);
	}

	/**
	 * Identity comparison against the five registered tiered types, so other menus shown through
	 * ContainerScreen are skipped.
	 */
	private boolean vst$isTieredMenu(){
		MenuType<?> type=menu.getType();
		return type==ModMenuTypes.ROWS_4.get()||type==ModMenuTypes.ROWS_5.get()||type==ModMenuTypes.ROWS_6.get()||type==ModMenuTypes.ROWS_7.get()||type==ModMenuTypes.ROWS_8.get();
	}
}
