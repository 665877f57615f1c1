// Stand-in for Minecraft 1.21.1 net.minecraft.core.RegistrySetBuilder: builds data-pack registries by running bootstrap functions.
package net.minecraft.core;

import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

public class RegistrySetBuilder {
    private final List<Entry<?>> entries = new ArrayList<>();

    @FunctionalInterface
    public interface RegistryBootstrap<T> {
        void run(BootstrapContext<T> context);
    }

    private record Entry<T>(ResourceKey<? extends Registry<T>> key, RegistryBootstrap<T> bootstrap) {}

    public <T> RegistrySetBuilder add(ResourceKey<? extends Registry<T>> key, RegistryBootstrap<T> bootstrap) {
        entries.add(new Entry<>(key, bootstrap));
        return this;
    }

    public List<ResourceKey<? extends Registry<?>>> getEntryKeys() {
        List<ResourceKey<? extends Registry<?>>> keys = new ArrayList<>();
        for (Entry<?> e : entries) keys.add(e.key());
        return keys;
    }

    /**
     * Runs every bootstrap in order. A look-up may name an entry registered later, or one base already has; an entry
     * still missing at the end is an error. The result holds base's registries plus the built ones (in registration order).
     */
    public RegistryAccess.Frozen build(RegistryAccess base) {
        Map<ResourceLocation, Map<ResourceKey<?>, Holder.Reference<Object>>> refs = new LinkedHashMap<>();
        Map<ResourceLocation, Registry<Object>> built = new LinkedHashMap<>();
        for (Entry<?> entry : entries) {
            if (built.containsKey(entry.key().location())) throw new IllegalStateException("Duplicate registry " + entry.key().location());
            built.put(entry.key().location(), new Registry<>(ResourceKey.createRegistryKey(entry.key().location())));
        }
        for (Entry<?> entry : entries) runBootstrap(entry, base, refs, built);

        List<String> unbound = new ArrayList<>();
        refs.forEach((registryId, byKey) -> byKey.values().forEach(ref -> {
            if (!ref.isBound()) {
                base.registry(ResourceKey.createRegistryKey(registryId)).flatMap(r -> r.getHolder(ref.key().location()))
                        .ifPresent(found -> ref.bindValue(found.value()));
            }
            if (!ref.isBound()) unbound.add(ref.key().location() + " (in " + registryId + ")");
        }));
        if (!unbound.isEmpty()) throw new IllegalStateException("Unbound values in registries: " + unbound);

        return new RegistryAccess.Frozen() {
            @Override
            @SuppressWarnings("unchecked")
            public <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> registryKey) {
                Registry<Object> mine = built.get(registryKey.location());
                return mine != null ? Optional.of((Registry<E>) (Registry<?>) mine) : base.registry(registryKey);
            }

            @Override
            public Stream<ResourceKey<? extends Registry<?>>> listRegistries() {
                List<ResourceKey<? extends Registry<?>>> keys = new ArrayList<>(base.listRegistries().toList());
                built.values().forEach(r -> {
                    if (!keys.contains(r.key())) keys.add(r.key());
                });
                return keys.stream();
            }
        };
    }

    @SuppressWarnings("unchecked")
    private <T> void runBootstrap(Entry<T> entry, RegistryAccess base, Map<ResourceLocation, Map<ResourceKey<?>, Holder.Reference<Object>>> refs,
                                  Map<ResourceLocation, Registry<Object>> built) {
        ResourceLocation registryId = entry.key().location();
        entry.bootstrap().run(new BootstrapContext<>() {
            @Override
            public Holder.Reference<T> register(ResourceKey<T> key, T value) {
                if (!key.registry().equals(registryId)) throw new IllegalArgumentException(key + " does not belong in " + registryId);
                Registry<Object> registry = built.get(registryId);
                if (registry.containsKey(key.location())) throw new IllegalStateException("Duplicate registration for " + key);
                Holder.Reference<Object> ref = reference(refs, registryId, key);
                ref.bindValue(value);
                registry.addReference(ref);
                return (Holder.Reference<T>) (Holder.Reference<?>) ref;
            }

            @Override
            public <S> HolderGetter<S> lookup(ResourceKey<? extends Registry<? extends S>> registryKey) {
                ResourceLocation id = registryKey.location();
                if (!built.containsKey(id)) return base.<S>lookupOrThrow(registryKey);
                return key -> Optional.of((Holder.Reference<S>) (Holder.Reference<?>) reference(refs, id, key));
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static Holder.Reference<Object> reference(Map<ResourceLocation, Map<ResourceKey<?>, Holder.Reference<Object>>> refs,
                                                      ResourceLocation registryId, ResourceKey<?> key) {
        return refs.computeIfAbsent(registryId, r -> new LinkedHashMap<>())
                .computeIfAbsent(key, k -> Holder.Reference.createStandAlone((ResourceKey<Object>) k));
    }
}
