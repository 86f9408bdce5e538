// Stand-in for Minecraft's net.minecraft.server.level.ServerLevel (plain host for this mod's build and tests).
package net.minecraft.server.level;

import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public ServerLevel() {
        super(false);
    }
}
