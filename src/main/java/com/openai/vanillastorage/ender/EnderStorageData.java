package com.openai.vanillastorage.ender;

import com.mojang.serialization.Codec;

import java.util.function.Supplier;

import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class EnderStorageData{
	public static final DeferredRegister<AttachmentType<?>> ATTACHMENTS=DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES,"storage_tiers");
	/**
	 * The level ranges from 0 to 5, defaults to 0, and is kept across death.
	 */
	public static final Supplier<AttachmentType<Integer>> LEVEL=ATTACHMENTS.register("ender_storage_level",()->AttachmentType.<Integer>builder(()->0).serialize(Codec.intRange(0,5).fieldOf("value")).copyOnDeath().build());
	private EnderStorageData(){}
	public static int level(Player player){return player.getData(LEVEL.get());}
	/**
	 * Levels unlock one at a time: grantNext(p, 3) succeeds only when the current level is 2. A
	 * target outside 1 to 5 returns false and changes nothing.
	 */
	public static boolean grantNext(Player player,int next){if(next<1||next>5||level(player)!=next-1)return false;player.setData(LEVEL.get(),next);return true;}
}
