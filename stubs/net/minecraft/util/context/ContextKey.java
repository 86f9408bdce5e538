// Stand-in for Minecraft's ContextKey.
package net.minecraft.util.context;

/** A typed key of a loot context; keys are compared by identity. */
public final class ContextKey<T> {
}
