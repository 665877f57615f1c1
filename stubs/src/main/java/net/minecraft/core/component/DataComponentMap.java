// Stand-in for Minecraft 1.21.1 net.minecraft.core.component.DataComponentMap: read access to a set of typed components.
package net.minecraft.core.component;

import java.util.Set;

public interface DataComponentMap {
    DataComponentMap EMPTY = new DataComponentMap() {
        @Override
        public <T> T get(DataComponentType<? extends T> type) { return null; }

        @Override
        public Set<DataComponentType<?>> keySet() { return Set.of(); }

        @Override
        public String toString() { return "{}"; }
    };

    <T> T get(DataComponentType<? extends T> type);

    Set<DataComponentType<?>> keySet();

    default boolean has(DataComponentType<?> type) {
        return get(type) != null;
    }

    default <T> T getOrDefault(DataComponentType<? extends T> type, T defaultValue) {
        T value = get(type);
        return value != null ? value : defaultValue;
    }

    default int size() { return keySet().size(); }

    default boolean isEmpty() { return keySet().isEmpty(); }
}
