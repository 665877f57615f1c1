// Stand-in for Minecraft 1.21.1 net.minecraft.core.RegistrySetBuilder: the bootstraps of data-pack registries, by registry.
package net.minecraft.core;

import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;

import java.util.LinkedHashMap;
import java.util.Map;

public class RegistrySetBuilder {
    private final Map<ResourceKey<? extends Registry<?>>, RegistryBootstrap<?>> bootstraps = new LinkedHashMap<>();

    public <T> RegistrySetBuilder add(ResourceKey<? extends Registry<T>> key, RegistryBootstrap<T> bootstrap) {
        bootstraps.put(key, bootstrap);
        return this;
    }

    // runs the bootstraps: the entries each registered, by registry
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Map<ResourceKey<? extends Registry<?>>, Map<ResourceKey<?>, Object>> collect() {
        Map<ResourceKey<? extends Registry<?>>, Map<ResourceKey<?>, Object>> out = new LinkedHashMap<>();
        bootstraps.forEach((key, bootstrap) -> {
            Map entries = new LinkedHashMap<>();
            ((RegistryBootstrap) bootstrap).run(BootstrapContext.collecting(entries));
            out.put(key, entries);
        });
        return out;
    }

    @FunctionalInterface
    public interface RegistryBootstrap<T> {
        void run(BootstrapContext<T> context);
    }
}
