// Stand-in for Minecraft 1.21.1 net.minecraft.core.Registry: ids mapped to values, in registration order.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public class Registry<T> implements Iterable<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final ResourceLocation defaultKey;
    private final Map<ResourceLocation, Holder.Reference<T>> byLocation = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this(key, null);
    }

    // a defaulted registry: unknown ids give the value registered under defaultKey
    public Registry(ResourceKey<? extends Registry<T>> key, ResourceLocation defaultKey) {
        this.key = key;
        this.defaultKey = defaultKey;
    }

    public ResourceKey<? extends Registry<T>> key() { return key; }

    public T get(ResourceLocation id) {
        Holder.Reference<T> ref = byLocation.get(id);
        if (ref == null && defaultKey != null) ref = byLocation.get(defaultKey);
        return ref == null ? null : ref.value();
    }

    public ResourceLocation getKey(T value) {
        Holder.Reference<T> ref = byValue.get(value);
        return ref != null ? ref.key().location() : defaultKey;
    }

    public boolean containsKey(ResourceLocation id) { return byLocation.containsKey(id); }

    public Optional<Holder.Reference<T>> getHolder(ResourceKey<T> resourceKey) {
        return Optional.ofNullable(byLocation.get(resourceKey.location()));
    }

    @Override
    public Iterator<T> iterator() { return byLocation.values().stream().map(Holder.Reference::value).iterator(); }

    @SuppressWarnings("unchecked")
    public static <T> Holder.Reference<T> registerForHolder(Registry<T> registry, ResourceLocation id, T value) {
        // This registry never freezes, so registering works at any time, while Minecraft's
        // registries throw once they are frozen after startup.
        if (registry.byLocation.containsKey(id)) throw new IllegalStateException("Adding duplicate key '" + id + "' to registry " + registry.key.location());
        Holder.Reference<T> ref = Holder.Reference.createStandAlone(ResourceKey.create((ResourceKey<Registry<T>>) registry.key, id));
        ref.bindValue(value);
        registry.byLocation.put(id, ref);
        registry.byValue.put(value, ref);
        return ref;
    }

    public static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value) {
        registerForHolder(registry, id, value);
        return value;
    }

    @Override
    public String toString() { return "Registry[" + key.location() + "]"; }
}
