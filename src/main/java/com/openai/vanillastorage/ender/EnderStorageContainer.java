package com.openai.vanillastorage.ender;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.openai.vanillastorage.VanillaStorageTiers;
import com.openai.vanillastorage.block.StorageTier;
import com.openai.vanillastorage.container.ImplementedContainer;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.minecraft.core.NonNullList;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.world.entity.ContainerUser;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.PlayerEnderChestContainer;
import net.minecraft.world.item.ItemStack;

public final class EnderStorageContainer implements ImplementedContainer{
	/**
	 * The codec accepts only slots 0 to 71 and positive counts. The sample is kept with count 1
	 * and the real count separately, so the count may exceed the normal stack size.
	 */
	public record Entry(int slot,ItemStack sample,int count){
		public static final Codec<Entry> CODEC=RecordCodecBuilder.create(i->i.group(Codec.intRange(0,71).fieldOf("slot").forGetter(Entry::slot),ItemStack.CODEC.fieldOf("sample").forGetter(Entry::sample),ExtraCodecs.POSITIVE_INT.fieldOf("count").forGetter(Entry::count)).apply(i,Entry::new));
	}
	/**
	 * The default is an empty list; the contents survive death.
	 */
	public static final String CONTENTS="ender_storage_items";
	private final Player player; private final PlayerEnderChestContainer vanilla; private final NonNullList<ItemStack> items; private final StorageTier tier;
	/**
	 * A respawned player gets the old player's level and stored items.
	 */
	public static void initialize(){ServerPlayerEvents.COPY_FROM.register((oldPlayer,newPlayer,alive)->((EnderDataHolder)newPlayer).storageTiers$setData(EnderStorageData.data(oldPlayer)));}
	public EnderStorageContainer(Player player){
		// The tier index is level minus 1, so level 1 selects the first tier. The default level 0
		// would index -1 and throw, so callers must ensure the level is at least 1.
		this.player=player;this.vanilla=player.getEnderChestInventory();this.tier=StorageTier.values()[EnderStorageData.level(player)-1];items=NonNullList.withSize(tier.slots(),ItemStack.EMPTY);
		List<Entry> stored=EnderStorageData.data(player).read(CONTENTS,Entry.CODEC.listOf()).orElse(List.of());
		// An empty list seeds the storage slot for slot from the vanilla ender chest. This
		// needs tier.slots() to be at least the vanilla size.
		if(stored.isEmpty())for(int i=0;i<vanilla.getContainerSize();i++)items.set(i,vanilla.getItem(i).copy());
		else for(Entry e:stored)if(e.slot()<items.size()&&!e.sample().isEmpty()){ItemStack s=e.sample().copy();int max=getSavedStackLimit(s);if(e.count()>max)throw new IllegalStateException("Ender storage entry exceeds capacity: "+e.slot());s.setCount(e.count());items.set(e.slot(),s);}
		rebalanceLoadedStacks();
	}
	public PlayerEnderChestContainer vanilla(){return vanilla;}
	@Override public NonNullList<ItemStack> getItems(){return items;}
	@Override public StorageTier getTier(){return tier;}
	@Override public boolean stillValid(Player p){return vanilla.stillValid(p);}
	public void startOpen(ContainerUser user){vanilla.startOpen(user);}
	/**
	 * Saves before the vanilla chest closes.
	 */
	public void stopOpen(ContainerUser user){setChanged();vanilla.stopOpen(user);}
	@Override public void setChanged(){
		// Only the server writes the stored list.
		if(player.level().isClientSide())return;
		List<Entry> next=new ArrayList<>();
		for(int i=0;i<items.size();i++){
			ItemStack stack=items.get(i);
			if(!stack.isEmpty()){
				int max=getSavedStackLimit(stack);
				// An invalid count aborts the whole save before store, so the previously stored
				// list stays in place.
				if(stack.getCount()<1||stack.getCount()>max){VanillaStorageTiers.LOGGER.error("Refusing to save invalid Ender storage count at slot {}: {} > {}",i,stack.getCount(),max);throw new IllegalStateException("Invalid Ender storage stack size");}
				next.add(new Entry(i,stack.copyWithCount(1),stack.getCount()));
			}
		}
		// Stored as an immutable snapshot. The mirror loop below reads slots 0 to 26, so items
		// must hold at least 27 slots.
		EnderStorageData.data(player).store(CONTENTS,Entry.CODEC.listOf(),List.copyOf(next));
		// Mirror the first 27 slots into the vanilla ender chest, capped at normal stack sizes
		for(int i=0;i<27;i++){ItemStack stack=items.get(i);vanilla.setItem(i,stack.isEmpty()?ItemStack.EMPTY:stack.copyWithCount(Math.min(stack.getCount(),stack.getMaxStackSize())));}
	}
}
