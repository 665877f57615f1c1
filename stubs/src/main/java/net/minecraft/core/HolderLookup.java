// Stand-in for Minecraft 1.21.1 net.minecraft.core.HolderLookup: lists registry entries; Provider gives one lookup per registry.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

public interface HolderLookup<T> extends HolderGetter<T> {
    Stream<Holder.Reference<T>> listElements();

    default Stream<ResourceKey<T>> listElementIds() {
        return listElements().map(Holder.Reference::key);
    }

    interface RegistryLookup<T> extends HolderLookup<T> {
        ResourceKey<? extends Registry<? extends T>> key();
    }

    interface Provider {
        <T> Optional<RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> registryKey);

        Stream<ResourceKey<? extends Registry<?>>> listRegistries();

        default <T> RegistryLookup<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> registryKey) {
            return this.<T>lookup(registryKey).orElseThrow(() -> new IllegalStateException("Registry " + registryKey.location() + " not found"));
        }

        /** A provider over the given lookups (later ones win for the same registry). */
        static Provider create(Stream<RegistryLookup<?>> lookups) {
            Map<ResourceKey<?>, RegistryLookup<?>> byKey = new LinkedHashMap<>();
            lookups.forEach(l -> byKey.put(l.key(), l));
            return new Provider() {
                @Override
                @SuppressWarnings("unchecked")
                public <T> Optional<RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> registryKey) {
                    return Optional.ofNullable((RegistryLookup<T>) byKey.get(registryKey));
                }

                @Override
                @SuppressWarnings("unchecked")
                public Stream<ResourceKey<? extends Registry<?>>> listRegistries() {
                    List<ResourceKey<? extends Registry<?>>> keys = new java.util.ArrayList<>();
                    byKey.keySet().forEach(k -> keys.add((ResourceKey<? extends Registry<?>>) k));
                    return keys.stream();
                }
            };
        }
    }
}
