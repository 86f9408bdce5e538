// Stand-in for Minecraft's net.minecraft.util.context.ContextKey (plain host for this mod's build and tests).
package net.minecraft.util.context;

/** A typed key of a loot context; keys are compared by identity. */
public final class ContextKey<T> {
}
