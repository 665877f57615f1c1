// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.block.state.properties.Property: a named block state property.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import java.util.List;
import java.util.Optional;

public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final List<T> values;

    protected Property(String name, List<T> values) {
        this.name = name;
        this.values = List.copyOf(values);
    }

    public String getName() {
        return name;
    }

    public Collection<T> getPossibleValues() {
        return values;
    }

    /**
     * This falls back to toString in this stub, while Minecraft's Property leaves getName
     * abstract.
     */
    public String getName(T value) {
        return value.toString();
    }

    public Optional<T> getValue(String name) {
        return values.stream().filter(v -> getName(v).equals(name)).findFirst();
    }
}
