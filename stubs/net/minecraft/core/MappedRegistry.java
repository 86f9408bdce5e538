// Stand-in for Minecraft's MappedRegistry.
package net.minecraft.core;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

import org.jspecify.annotations.Nullable;

/** Values in registration order; a registry with a default id answers unknown ids with that value. */
public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final @Nullable Identifier defaultId;
    private final Map<Identifier, T> byId = new LinkedHashMap<>();
    private final Map<T, Identifier> byValue = new IdentityHashMap<>();

    /**
     * One class stands for both kinds of registry in the game: a non-null defaultId acts like its
     * defaulted registry, which answers unknown ids and values with the default, and a null one
     * like its plain registry, which gives null.
     */
    public MappedRegistry(ResourceKey<? extends Registry<T>> key, @Nullable Identifier defaultId) {
        this.key = key;
        this.defaultId = defaultId;
    }

    public void register(ResourceKey<T> key, T value) {
        Identifier id = key.identifier();
        if (byId.containsKey(id) || byValue.containsKey(value)) {
            throw new IllegalStateException("Duplicate registration of " + id + " in " + this.key.identifier());
        }
        byId.put(id, value);
        byValue.put(value, id);
    }

    @Override
    public ResourceKey<? extends Registry<T>> key() { return key; }

    @Override
    public @Nullable T getValue(Identifier id) {
        T value = byId.get(id);
        return value == null && defaultId != null ? byId.get(defaultId) : value;
    }

    @Override
    public @Nullable Identifier getKey(T value) {
        Identifier id = byValue.get(value);
        return id == null ? defaultId : id;
    }

    @Override
    public Set<Identifier> keySet() { return Collections.unmodifiableSet(byId.keySet()); }
    @Override
    public boolean containsKey(Identifier id) { return byId.containsKey(id); }
    @Override
    public Iterator<T> iterator() { return Collections.unmodifiableCollection(byId.values()).iterator(); }
    @Override
    public String toString() { return "Registry[" + key.identifier() + "]"; }
}
