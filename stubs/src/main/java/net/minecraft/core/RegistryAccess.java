// Stand-in for Minecraft 1.21.1 net.minecraft.core.RegistryAccess: the set of registries a world uses.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

import java.util.Optional;

public interface RegistryAccess extends HolderLookup.Provider {
    /**
     * Returns a plain RegistryAccess, whereas Minecraft's returns a frozen one.
     */
    static RegistryAccess fromRegistryOfRegistries(Registry<? extends Registry<?>> root) {
        return new RegistryAccess() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> Optional<HolderLookup.RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> registryKey) {
                Registry<T> registry = (Registry<T>) root.get(registryKey.location());
                return registry == null ? Optional.empty() : Optional.of(key -> registry.getHolder(key));
            }
        };
    }
}
