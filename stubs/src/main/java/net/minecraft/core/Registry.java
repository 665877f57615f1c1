// Stand-in for Minecraft 1.21.1 net.minecraft.core.Registry: ids mapped to values, in registration order.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

public class Registry<T> implements Iterable<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final ResourceLocation defaultKey;
    private final Map<ResourceLocation, Holder.Reference<T>> byLocation = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this(key, null);
    }

    /** A defaulted registry: unknown ids give the value registered under defaultKey. */
    public Registry(ResourceKey<? extends Registry<T>> key, ResourceLocation defaultKey) {
        this.key = key;
        this.defaultKey = defaultKey;
    }

    public ResourceKey<? extends Registry<T>> key() { return key; }

    @SuppressWarnings("unchecked")
    private ResourceKey<T> keyOf(ResourceLocation id) {
        return ResourceKey.create((ResourceKey<Registry<T>>) key, id);
    }

    public T get(ResourceLocation id) {
        Holder.Reference<T> ref = id == null ? null : byLocation.get(id);
        if (ref == null && defaultKey != null) ref = byLocation.get(defaultKey);
        return ref == null ? null : ref.value();
    }

    public T get(ResourceKey<T> resourceKey) {
        return resourceKey == null ? null : get(resourceKey.location());
    }

    public Optional<T> getOptional(ResourceLocation id) {
        Holder.Reference<T> ref = byLocation.get(id);
        return ref == null ? Optional.empty() : Optional.of(ref.value());
    }

    public ResourceLocation getKey(T value) {
        Holder.Reference<T> ref = byValue.get(value);
        return ref != null ? ref.key().location() : defaultKey;
    }

    public boolean containsKey(ResourceLocation id) { return byLocation.containsKey(id); }

    public Set<ResourceLocation> keySet() { return Collections.unmodifiableSet(new LinkedHashSet<>(byLocation.keySet())); }

    public int size() { return byLocation.size(); }

    public Stream<T> stream() { return byLocation.values().stream().map(Holder.Reference::value); }

    @Override
    public Iterator<T> iterator() { return stream().iterator(); }

    public Optional<Holder.Reference<T>> getHolder(ResourceKey<T> resourceKey) {
        return Optional.ofNullable(byLocation.get(resourceKey.location()));
    }

    public Optional<Holder.Reference<T>> getHolder(ResourceLocation id) {
        return Optional.ofNullable(byLocation.get(id));
    }

    public Stream<Holder.Reference<T>> holders() { return byLocation.values().stream(); }

    public HolderLookup.RegistryLookup<T> asLookup() {
        Registry<T> self = this;
        return new HolderLookup.RegistryLookup<>() {
            @Override
            public ResourceKey<? extends Registry<? extends T>> key() { return self.key; }

            @Override
            public Optional<Holder.Reference<T>> get(ResourceKey<T> k) { return self.getHolder(k); }

            @Override
            public Stream<Holder.Reference<T>> listElements() { return self.holders(); }
        };
    }

    private Holder.Reference<T> add(ResourceLocation id, T value) {
        if (value == null) throw new NullPointerException("Registering null under " + id + " in " + key);
        if (byLocation.containsKey(id)) throw new IllegalStateException("Adding duplicate key '" + id + "' to registry " + key.location());
        if (byValue.containsKey(value)) throw new IllegalStateException("Adding duplicate value '" + value + "' to registry " + key.location());
        Holder.Reference<T> ref = new Holder.Reference<>(keyOf(id), value);
        byLocation.put(id, ref);
        byValue.put(value, ref);
        return ref;
    }

    /** Adds an entry under an already made (and bound) reference, keeping that reference. */
    void addReference(Holder.Reference<T> ref) {
        ResourceLocation id = ref.key().location();
        if (byLocation.containsKey(id)) throw new IllegalStateException("Adding duplicate key '" + id + "' to registry " + key.location());
        byLocation.put(id, ref);
        byValue.put(ref.value(), ref);
    }

    public static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value) {
        registry.add(id, value);
        return value;
    }

    public static <T> Holder.Reference<T> registerForHolder(Registry<T> registry, ResourceLocation id, T value) {
        return registry.add(id, value);
    }

    @Override
    public String toString() { return "Registry[" + key.location() + "]"; }
}
