/*
 * Reads and raises a player's ender storage level, stored in the player's persistent data tag and
 * limited to 0 through 5, where a missing value counts as 0.
 */
package com.openai.vanillastorage.ender;

import com.mojang.serialization.Codec;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

public final class EnderStorageData{
	public static final String LEVEL="ender_storage_level";
	private static final Codec<Integer> LEVEL_CODEC=Codec.intRange(0,5);
	private EnderStorageData(){}
	/**
	 * The player's persistent tag (EnderDataHolder) holding the level and the stored items.
	 */
	static CompoundTag data(Player player){return ((EnderDataHolder)player).storageTiers$getData();}
	public static int level(Player player){return data(player).read(LEVEL,LEVEL_CODEC).orElse(0);}
	/**
	 * Levels rise one step at a time: grantNext(p,3) succeeds only at level 2, and out-of-range,
	 * repeated or skipped grants return false without writing.
	 */
	public static boolean grantNext(Player player,int next){if(next<1||next>5||level(player)!=next-1)return false;data(player).store(LEVEL,LEVEL_CODEC,next);return true;}
}
