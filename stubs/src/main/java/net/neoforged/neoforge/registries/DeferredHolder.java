// Stand-in for NeoForge 21.1 net.neoforged.neoforge.registries.DeferredHolder: an entry bound when its registry fills.
package net.neoforged.neoforge.registries;

import java.util.Optional;
import java.util.function.Supplier;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    private final ResourceKey<R> key;
    private T value;

    protected DeferredHolder(ResourceKey<R> key) { this.key = key; }

    @Override
    public T get() {
        // Throws IllegalStateException when unbound; NeoForge instead looks the key up in the
        // registry, throwing NullPointerException if absent.
        if (value == null) throw new IllegalStateException(key.location() + " is not registered yet");
        return value;
    }

    @Override
    public T value() { return get(); }

    @Override
    public boolean isBound() { return value != null; }

    @Override
    public Optional<ResourceKey<R>> unwrapKey() { return Optional.of(key); }

    public ResourceLocation getId() { return key.location(); }

    void bind(T value) { this.value = value; }
}
