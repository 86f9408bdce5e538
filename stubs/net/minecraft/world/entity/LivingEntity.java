// Stand-in for Minecraft's net.minecraft.world.entity.LivingEntity (plain host for this mod's build and tests).
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity implements ContainerUser {
    protected LivingEntity(Level level) {
        super(level);
    }
}
