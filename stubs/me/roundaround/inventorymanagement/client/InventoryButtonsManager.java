// Stand-in for Inventory Management's InventoryButtonsManager.
package me.roundaround.inventorymanagement.client;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

// Records the container classes it is given.
public final class InventoryButtonsManager {
    public static final InventoryButtonsManager INSTANCE = new InventoryButtonsManager();
    public final List<Class<?>> sortable = new CopyOnWriteArrayList<>();
    public final List<Class<?>> transferable = new CopyOnWriteArrayList<>();

    private InventoryButtonsManager() {
    }

    public void registerSortableContainer(Class<?> type) {
        sortable.add(type);
    }

    public void registerTransferableContainer(Class<?> type) {
        transferable.add(type);
    }
}
