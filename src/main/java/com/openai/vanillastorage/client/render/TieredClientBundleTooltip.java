package com.openai.vanillastorage.client.render;

import net.minecraft.client.gui.screens.inventory.tooltip.ClientBundleTooltip;
import net.minecraft.world.item.component.BundleContents;

/**
 * Bundle tooltip that also carries the capacity of the tiered bundle.
 */
public final class TieredClientBundleTooltip extends ClientBundleTooltip{
	private final int capacity;

	public TieredClientBundleTooltip(BundleContents contents,int capacity){
		super(contents);
		this.capacity=capacity;
	}

	/**
	 * Returns the capacity as passed to the constructor, without any range check.
	 */
	public int storageTiers$capacity(){return capacity;}
}
