// Stand-in for Minecraft 1.21.1 net.minecraft.client.gui.components.CycleButton: a button that steps through a list of values.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.function.Function;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class CycleButton<T> extends AbstractButton {
    private final Component name;
    private final List<T> values;
    private final Function<T, Component> valueStringifier;
    private final OnValueChange<T> onValueChange;
    private final boolean displayOnlyValue;
    private int index;
    private T value;

    CycleButton(int x, int y, int width, int height, Component name, List<T> values, int index, T value,
                Function<T, Component> valueStringifier, OnValueChange<T> onValueChange, boolean displayOnlyValue) {
        super(x, y, width, height, name);
        this.name = name;
        this.values = values;
        this.index = index;
        this.valueStringifier = valueStringifier;
        this.onValueChange = onValueChange;
        this.displayOnlyValue = displayOnlyValue;
        updateValue(value);
    }

    public static <T> Builder<T> builder(Function<T, Component> valueStringifier) {
        return new Builder<>(valueStringifier);
    }

    public static Builder<Boolean> onOffBuilder(boolean initialValue) {
        return new Builder<Boolean>(on -> Component.literal(on ? "ON" : "OFF")).withValues(List.of(Boolean.TRUE, Boolean.FALSE)).withInitialValue(initialValue);
    }

    /** Click: the next value (the previous one with Shift held); the listener hears the new value. */
    @Override
    public void onPress() {
        cycleValue(Screen.hasShiftDown() ? -1 : 1);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        if (scrollY > 0) cycleValue(-1);
        else if (scrollY < 0) cycleValue(1);
        return true;
    }

    private void cycleValue(int delta) {
        index = Math.floorMod(index + delta, values.size());
        T next = values.get(index);
        updateValue(next);
        onValueChange.onValueChange(this, next);
    }

    public T getValue() { return value; }

    /** Shows the value without telling the listener. */
    public void setValue(T newValue) {
        int i = values.indexOf(newValue);
        if (i != -1) index = i;
        updateValue(newValue);
    }

    private void updateValue(T newValue) {
        this.value = newValue;
        Component shown = valueStringifier.apply(newValue);
        setMessage(displayOnlyValue ? shown : Component.literal(name.getString() + ": " + shown.getString()));
    }

    @FunctionalInterface
    public interface OnValueChange<T> {
        void onValueChange(CycleButton<T> cycleButton, T value);
    }

    public static class Builder<T> {
        private final Function<T, Component> valueStringifier;
        private final List<T> values = new ArrayList<>();
        private T initialValue;
        private boolean displayOnlyValue;

        public Builder(Function<T, Component> valueStringifier) {
            this.valueStringifier = valueStringifier;
        }

        public Builder<T> withValues(Collection<T> newValues) {
            values.clear();
            values.addAll(newValues);
            return this;
        }

        @SafeVarargs
        public final Builder<T> withValues(T... newValues) {
            return withValues(Arrays.asList(newValues));
        }

        public Builder<T> withInitialValue(T value) {
            this.initialValue = value;
            return this;
        }

        public Builder<T> displayOnlyValue() {
            this.displayOnlyValue = true;
            return this;
        }

        public CycleButton<T> create(int x, int y, int width, int height, Component name) {
            return create(x, y, width, height, name, (button, value) -> {});
        }

        public CycleButton<T> create(int x, int y, int width, int height, Component name, OnValueChange<T> onValueChange) {
            if (values.isEmpty()) throw new IllegalStateException("No values for cycle button");
            T initial = initialValue != null ? initialValue : values.get(0);
            int index = Math.max(0, values.indexOf(initial));
            return new CycleButton<>(x, y, width, height, name, List.copyOf(values), index, initial,
                    valueStringifier, onValueChange, displayOnlyValue);
        }
    }
}
