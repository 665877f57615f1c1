// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.block.state.StateDefinition: a block's properties and its states.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    private final Map<String, Property<?>> properties;
    private final Function<Map<Property<?>, Comparable<?>>, S> factory;
    private final Map<Map<Property<?>, Comparable<?>>, S> states = new HashMap<>();

    private StateDefinition(Map<String, Property<?>> properties, Function<Map<Property<?>, Comparable<?>>, S> factory) {
        this.properties = properties;
        this.factory = factory;
    }

    S state(Map<Property<?>, Comparable<?>> values) {
        // States are made on first request and cached per value map, while Minecraft builds every
        // combination up front.
        return states.computeIfAbsent(values, factory);
    }

    public S any() {
        Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (Property<?> p : properties.values()) values.put(p, p.getPossibleValues().iterator().next());
        return state(values);
    }

    public Property<?> getProperty(String name) {
        return properties.get(name);
    }

    public static class Builder<O, S> {
        private final Map<String, Property<?>> properties = new LinkedHashMap<>();

        public Builder(O owner) {
        }

        public Builder<O, S> add(Property<?>... props) {
            // A repeated name silently replaces the earlier property, while Minecraft rejects
            // duplicates.
            for (Property<?> p : props) properties.put(p.getName(), p);
            return this;
        }

        public StateDefinition<O, S> create(Function<Map<Property<?>, Comparable<?>>, S> factory) {
            return new StateDefinition<>(properties, factory);
        }
    }
}
