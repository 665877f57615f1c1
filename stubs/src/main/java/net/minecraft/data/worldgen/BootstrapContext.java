// Stand-in for Minecraft 1.21.1 net.minecraft.data.worldgen.BootstrapContext: registers data-pack entries and looks up others while building them.
package net.minecraft.data.worldgen;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

import java.util.Map;
import java.util.Optional;

public interface BootstrapContext<T> {
    Holder.Reference<T> register(ResourceKey<T> key, T value);

    <S> HolderGetter<S> lookup(ResourceKey<? extends Registry<? extends S>> registryKey);

    // for datagen: collects the registered entries; a looked-up key gives an unbound reference (written as its id)
    static <T> BootstrapContext<T> collecting(Map<ResourceKey<T>, T> entries) {
        return new BootstrapContext<>() {
            @Override
            public Holder.Reference<T> register(ResourceKey<T> key, T value) {
                if (entries.putIfAbsent(key, value) != null) throw new IllegalStateException("Duplicate registration for " + key);
                Holder.Reference<T> ref = Holder.Reference.createStandAlone(key);
                ref.bindValue(value);
                return ref;
            }

            @Override
            public <S> HolderGetter<S> lookup(ResourceKey<? extends Registry<? extends S>> registryKey) {
                return key -> Optional.of(Holder.Reference.createStandAlone(key));
            }
        };
    }
}
