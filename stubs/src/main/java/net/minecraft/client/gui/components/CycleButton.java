// Stand-in for Minecraft 1.21.1 net.minecraft.client.gui.components.CycleButton: a button cycling through values.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.function.Function;
import net.minecraft.network.chat.Component;

public class CycleButton<T> extends AbstractButton {
    private final Component name;
    private final List<T> values;
    private final Function<T, Component> valueStringifier;
    private final OnValueChange<T> onValueChange;
    private int index;

    CycleButton(int x, int y, int width, int height, Component name, Builder<T> builder, OnValueChange<T> onValueChange) {
        super(x, y, width, height, name);
        this.name = name;
        this.values = builder.values;
        this.valueStringifier = builder.valueStringifier;
        this.onValueChange = onValueChange;
        show(Math.max(0, values.indexOf(builder.initialValue)));
    }

    public static <T> Builder<T> builder(Function<T, Component> valueStringifier) { return new Builder<>(valueStringifier); }

    public static Builder<Boolean> onOffBuilder(boolean initialValue) {
        // This uses literal ON and OFF, where the real builder uses the translated option texts.
        return new Builder<Boolean>(on -> Component.literal(on ? "ON" : "OFF")).withValues(true, false).withInitialValue(initialValue);
    }

    @Override
    public void onPress() {
        // This always steps forward, while the real button steps backward when Shift is held.
        show((index + 1) % values.size());
        onValueChange.onValueChange(this, getValue());
    }

    public T getValue() { return values.get(index); }

    private void show(int i) {
        index = i;
        setMessage(Component.literal(name.getString() + ": " + valueStringifier.apply(getValue()).getString()));
    }

    public interface OnValueChange<T> {
        void onValueChange(CycleButton<T> cycleButton, T value);
    }

    public static class Builder<T> {
        private final Function<T, Component> valueStringifier;
        private List<T> values = List.of();
        private T initialValue;

        public Builder(Function<T, Component> valueStringifier) { this.valueStringifier = valueStringifier; }

        public Builder<T> withValues(Collection<T> newValues) {
            values = new ArrayList<>(newValues);
            return this;
        }

        @SafeVarargs
        public final Builder<T> withValues(T... newValues) { return withValues(Arrays.asList(newValues)); }

        public Builder<T> withInitialValue(T value) {
            initialValue = value;
            return this;
        }

        public CycleButton<T> create(int x, int y, int width, int height, Component name) {
            return create(x, y, width, height, name, (button, value) -> {});
        }

        public CycleButton<T> create(int x, int y, int width, int height, Component name, OnValueChange<T> onValueChange) {
            if (values.isEmpty()) throw new IllegalStateException("No values for cycle button");
            return new CycleButton<>(x, y, width, height, name, this, onValueChange);
        }
    }
}
