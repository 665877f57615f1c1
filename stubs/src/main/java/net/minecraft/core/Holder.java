// Stand-in for Minecraft 1.21.1 net.minecraft.core.Holder: a value referenced by its registry key.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

import java.util.Optional;

public interface Holder<T> {
    T value();

    boolean isBound();

    Optional<ResourceKey<T>> unwrapKey();

    class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private T value;

        protected Reference(ResourceKey<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        /**
         * Takes only a key, unlike Minecraft's createStandAlone, which also takes a holder owner.
         */
        public static <T> Reference<T> createStandAlone(ResourceKey<T> key) {
            return new Reference<>(key, null);
        }

        public ResourceKey<T> key() { return key; }

        @Override
        public T value() {
            if (value == null) throw new IllegalStateException("Trying to access unbound value '" + key + "' from registry");
            return value;
        }

        @Override
        public boolean isBound() { return value != null; }

        @Override
        public Optional<ResourceKey<T>> unwrapKey() { return Optional.of(key); }

        public void bindValue(T value) { this.value = value; }
    }
}
