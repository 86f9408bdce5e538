/*
 * Creates every item of the storage tiers namespace through one deferred register and keeps
 * holders so other code can fetch the built items later. Static initialization first registers the
 * five plain upgrades. Then, for each tier, it registers a shulker upgrade and an ender essence,
 * and for every tier but netherite an undyed bundle plus one bundle per dye colour. The lookup
 * methods call get on each holder and return fresh read-only maps in registration order.
 */
package com.openai.vanillastorage.item;

import com.openai.vanillastorage.VanillaStorageTiers;
import com.openai.vanillastorage.block.StorageTier;
import com.openai.vanillastorage.registry.DeferredHolder;
import com.openai.vanillastorage.registry.DeferredItem;
import com.openai.vanillastorage.registry.DeferredRegister;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.component.BundleContents;

public final class ModItems {
    private ModItems() {
    }

    /**
     * Must stay above the holder fields: static initializers run top to bottom, so the register
     * calls below would otherwise see null here.
     */
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("storage_tiers");

    /**
     * Builds the item registry key from the mod's id helper; each item's properties receive it
     * through setId before the item is constructed.
     */
    private static ResourceKey<Item> key(String name) {
        return ResourceKey.create(Registries.ITEM, VanillaStorageTiers.id(name));
    }

    public static final DeferredHolder<Item, Item> COPPER_UPGRADE = registerStorage("copper_upgrade", StorageTier.COPPER);
    public static final DeferredHolder<Item, Item> IRON_UPGRADE = registerStorage("iron_upgrade", StorageTier.IRON);
    public static final DeferredHolder<Item, Item> GOLD_UPGRADE = registerStorage("gold_upgrade", StorageTier.GOLD);
    public static final DeferredHolder<Item, Item> DIAMOND_UPGRADE = registerStorage("diamond_upgrade", StorageTier.DIAMOND);
    public static final DeferredHolder<Item, Item> NETHERITE_UPGRADE = registerStorage("netherite_upgrade", StorageTier.NETHERITE);

    /**
     * Plain upgrades stack to 16 and carry the tier they apply.
     */
    private static DeferredHolder<Item, Item> registerStorage(String name, StorageTier tier) {
        return ITEMS.register(name, () -> new UpgradeItem(new Item.Properties()
                .stacksTo(16)
                .setId(key(name)), tier));
    }

    /**
     * These maps must be declared before the static block that fills them. LinkedHashMap keeps
     * insertion order, so the lookup methods return items in registration order.
     */
    private static final Map<String, DeferredHolder<Item, ? extends Item>> BUNDLE_HOLDERS = new LinkedHashMap<>();
    private static final Map<StorageTier, DeferredHolder<Item, Item>> SHULKER_HOLDERS = new LinkedHashMap<>();
    private static final Map<StorageTier, DeferredHolder<Item, Item>> ENDER_HOLDERS = new LinkedHashMap<>();

    static {
        for (StorageTier tier : StorageTier.values()) {
            SHULKER_HOLDERS.put(tier, registerShulker(tier));
            ENDER_HOLDERS.put(tier, registerEnder(tier));
            if (tier != StorageTier.NETHERITE) {
                // Capacity grows by 64 per ordinal step: ordinal 0 gives 128, and ordinal 3 gives
                // 320, the largest value TieredBundleItem accepts.
                int capacity = 64 + 64 * (tier.ordinal() + 1);
                // A null dye registers the undyed bundle; the loop then adds one bundle per
                // DyeColor, all sharing the same capacity.
                registerBundle(tier, null, capacity);
                for (DyeColor dye : DyeColor.values()) {
                    registerBundle(tier, dye, capacity);
                }
            }
        }
    }

    private static DeferredHolder<Item, Item> registerShulker(StorageTier tier) {
        String name = tier.id() + "_shulker_upgrade";
        return ITEMS.register(name, () -> new ShulkerUpgradeItem(new Item.Properties()
                .stacksTo(16)
                .setId(key(name)), tier));
    }

    private static DeferredHolder<Item, Item> registerEnder(StorageTier tier) {
        String name = tier.id() + "_ender_essence";
        return ITEMS.register(name, () -> new EnderEssenceItem(new Item.Properties()
                .stacksTo(16)
                .setId(key(name)), tier.ordinal() + 1));
    }

    private static void registerBundle(StorageTier tier, DyeColor dye, int capacity) {
        // Name example: a tier id "x" with the red dye gives "x_red_bundle", and no dye gives
        // "x_bundle".
        String name = tier.id() + "_" + (dye == null ? "" : dye.getSerializedName() + "_") + "bundle";
        // Bundles stack to 1 and start with empty contents, so getOrDefault in the bundle code
        // normally finds a real component.
        DeferredItem<TieredBundleItem> holder = ITEMS.register(name, () -> new TieredBundleItem(
                new Item.Properties().stacksTo(1)
                        .component(DataComponents.BUNDLE_CONTENTS, BundleContents.EMPTY)
                        .setId(key(name)),
                capacity));
        BUNDLE_HOLDERS.put(name, holder);
    }

    /**
     * Calling this initializes the class, which runs every static registration above before
     * registerAll is reached.
     */
    public static void initialize() {
        ITEMS.registerAll();
    }

    /**
     * Each call resolves the holders again and wraps a new copy. The keys are the bundle names
     * built in registerBundle.
     */
    public static Map<String, Item> bundles() {
        Map<String, Item> values = new LinkedHashMap<>();
        BUNDLE_HOLDERS.forEach((k, v) -> values.put(k, v.get()));
        return Collections.unmodifiableMap(values);
    }

    public static Map<StorageTier, Item> shulkerUpgrades() {
        Map<StorageTier, Item> values = new LinkedHashMap<>();
        SHULKER_HOLDERS.forEach((k, v) -> values.put(k, v.get()));
        return Collections.unmodifiableMap(values);
    }

    public static Map<StorageTier, Item> enderEssences() {
        Map<StorageTier, Item> values = new LinkedHashMap<>();
        ENDER_HOLDERS.forEach((k, v) -> values.put(k, v.get()));
        return Collections.unmodifiableMap(values);
    }

    /**
     * Fixed copper, iron, gold, diamond, netherite order, independent of the maps above.
     */
    public static Item[] allUpgrades() {
        return new Item[] {
                COPPER_UPGRADE.get(), IRON_UPGRADE.get(), GOLD_UPGRADE.get(),
                DIAMOND_UPGRADE.get(), NETHERITE_UPGRADE.get()
        };
    }
}
