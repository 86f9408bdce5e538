// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import java.util.OptionalInt;

import net.minecraft.network.chat.Component;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.inventory.PlayerEnderChestContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.jspecify.annotations.Nullable;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final PlayerEnderChestContainer enderChestInventory = new PlayerEnderChestContainer();
    public final InventoryMenu inventoryMenu;
    public AbstractContainerMenu containerMenu;
    private int containerCounter;
    /** The title the open menu was shown with. */
    public @Nullable Component menuTitle;

    protected Player(Level level) {
        super(level);
        this.inventoryMenu = new InventoryMenu(inventory);
        this.containerMenu = inventoryMenu;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public PlayerEnderChestContainer getEnderChestInventory() {
        return enderChestInventory;
    }

    /** The main hand holds the selected hotbar stack; the off hand is always empty here. */
    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelectedItem() : ItemStack.EMPTY;
    }

    /** Closes any open menu, then opens the provider's menu under the next container id. */
    public OptionalInt openMenu(@Nullable MenuProvider provider) {
        if (provider == null) return OptionalInt.empty();
        // Unlike Minecraft's server player, opening sends no packet and does not initialise the
        // new menu, and menuTitle exists only in this stub.
        if (containerMenu != inventoryMenu) closeContainer();
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, inventory, this);
        if (menu == null) return OptionalInt.empty();
        containerMenu = menu;
        menuTitle = provider.getDisplayName();
        return OptionalInt.of(containerCounter);
    }

    public void closeContainer() {
        containerMenu.removed(this);
        containerMenu = inventoryMenu;
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        // Saves only the two item lists, with none of the health, experience or other fields that
        // Minecraft's player and living entity write.
        ContainerHelper.saveAllItems(output.child("Inventory"), inventory.getNonEquipmentItems());
        ContainerHelper.saveAllItems(output.child("EnderItems"), enderChestInventory.getItems());
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        input.child("Inventory").ifPresent(child -> ContainerHelper.loadAllItems(child, inventory.getNonEquipmentItems()));
        input.child("EnderItems").ifPresent(child -> ContainerHelper.loadAllItems(child, enderChestInventory.getItems()));
    }
}
