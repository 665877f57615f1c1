// Stand-in for Minecraft 1.21.1 net.minecraft.core.component.PatchedDataComponentMap: a changeable component map.
package net.minecraft.core.component;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Holds only the values set on it, while Minecraft's version layers its changes over a prototype
 * map of default components.
 */
public final class PatchedDataComponentMap implements DataComponentMap {
    private final Map<DataComponentType<?>, Object> values = new LinkedHashMap<>();

    @Override
    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) { return (T) values.get(type); }

    @Override
    public Set<DataComponentType<?>> keySet() { return values.keySet(); }

    // null removes; gives the previous value
    @SuppressWarnings("unchecked")
    public <T> T set(DataComponentType<? super T> type, T value) {
        return (T) (value == null ? values.remove(type) : values.put(type, value));
    }

    public PatchedDataComponentMap copy() {
        PatchedDataComponentMap copy = new PatchedDataComponentMap();
        copy.values.putAll(values);
        return copy;
    }

    @Override
    public boolean equals(Object o) { return o instanceof PatchedDataComponentMap p && values.equals(p.values); }

    @Override
    public int hashCode() { return values.hashCode(); }

    @Override
    public String toString() { return values.toString(); }
}
