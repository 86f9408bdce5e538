// Stand-in for Minecraft's PlayerEnderChestContainer.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.ContainerUser;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.EnderChestBlockEntity;

import org.jspecify.annotations.Nullable;

public class PlayerEnderChestContainer extends SimpleContainer {
    private @Nullable EnderChestBlockEntity activeChest;

    public PlayerEnderChestContainer() {
        super(27);
    }

    public void setActiveChest(EnderChestBlockEntity chest) {
        this.activeChest = chest;
    }

    @Override
    public boolean stillValid(Player player) {
        return activeChest == null || Container.stillValidBlockEntity(activeChest, player);
    }

    @Override
    public void startOpen(ContainerUser user) {
        if (activeChest != null) activeChest.startOpen(user);
    }

    @Override
    public void stopOpen(ContainerUser user) {
        if (activeChest != null) activeChest.stopOpen(user);
        activeChest = null;
    }
}
