/*
 * Pairs bundle contents with the bundle's capacity for TieredBundleItem's tooltip image.
 */
package com.openai.vanillastorage.item;

import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.component.BundleContents;

public record TieredBundleTooltip(BundleContents contents, int capacity) implements TooltipComponent { }
