// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    /** Every system message sent to this player, in order. */
    public final List<Component> messages = new ArrayList<>();

    public ServerPlayer(ServerLevel level) {
        super(level);
    }

    public void sendSystemMessage(Component message, boolean overlay) {
        messages.add(message);
    }

    /** Copies the old player's ender chest items, then runs Fabric's COPY_FROM as Fabric API does. */
    public void restoreFrom(ServerPlayer oldPlayer, boolean keepEverything) {
        for (int i = 0; i < oldPlayer.getEnderChestInventory().getContainerSize(); i++) {
            getEnderChestInventory().setItem(i, oldPlayer.getEnderChestInventory().getItem(i).copy());
        }
        ServerPlayerEvents.COPY_FROM.invoker().copyFromPlayer(oldPlayer, this, keepEverything);
    }
}
