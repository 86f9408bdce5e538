/*
 * Registers five chest menu types under the storage_tiers namespace, one for each height from four
 * to eight rows, and maps a row count back to its type. Each type's factory builds a DeepChestMenu
 * over a new DeepStackContainer whose tier comes from StorageTier.fromRows. The holders are
 * created when the class initializes, and initialize passes them all to the registry.
 */
package com.openai.vanillastorage.menu;

import com.openai.vanillastorage.block.StorageTier;
import com.openai.vanillastorage.container.DeepStackContainer;
import com.openai.vanillastorage.registry.DeferredHolder;
import com.openai.vanillastorage.registry.DeferredRegister;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.MenuType;

public final class ModMenuTypes {
    private ModMenuTypes() { }

    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(Registries.MENU, "storage_tiers");

    public static final DeferredHolder<MenuType<?>, MenuType<ChestMenu>> ROWS_4 =
            register("storage_4_rows", 4);
    public static final DeferredHolder<MenuType<?>, MenuType<ChestMenu>> ROWS_5 =
            register("storage_5_rows", 5);
    public static final DeferredHolder<MenuType<?>, MenuType<ChestMenu>> ROWS_6 =
            register("storage_6_rows", 6);
    public static final DeferredHolder<MenuType<?>, MenuType<ChestMenu>> ROWS_7 =
            register("storage_7_rows", 7);
    public static final DeferredHolder<MenuType<?>, MenuType<ChestMenu>> ROWS_8 =
            register("storage_8_rows", 8);

    private static DeferredHolder<MenuType<?>, MenuType<ChestMenu>> register(String name, int rows) {
        // Each lambda captures its own rows value, so every type builds a menu of its own height.
        // Server code builds its menus directly, as EnderChestBlockMixin does.
        return MENUS.register(name, () -> new MenuType<>((id, inventory) ->
                createClientMenu(id, inventory, rows), FeatureFlagSet.of()));
    }

    public static void initialize() {
        MENUS.registerAll();
    }

    private static ChestMenu createClientMenu(int id, Inventory inventory, int rows) {
        return new DeepChestMenu(
                forRows(rows),
                id,
                inventory,
                new DeepStackContainer(StorageTier.fromRows(rows)),
                rows);
    }

    public static MenuType<ChestMenu> forRows(int rows) {
        return switch (rows) {
            case 4 -> ROWS_4.get();
            case 5 -> ROWS_5.get();
            case 6 -> ROWS_6.get();
            case 7 -> ROWS_7.get();
            case 8 -> ROWS_8.get();
            // Only counts four through eight have a type. Any other count throws, so callers must
            // keep the count in that range.
            default -> throw new IllegalArgumentException("Unsupported row count: " + rows);
        };
    }
}
