// Stand-in for NeoForge 21.1 net.neoforged.neoforge.common.ModConfigSpec: a typed config layout and its values.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;
import com.electronwill.nightconfig.core.CommentedConfig;
import net.neoforged.fml.config.IConfigSpec;

public class ModConfigSpec implements IConfigSpec {
    private final List<ConfigValue<?>> values;
    private ILoadedConfig loadedConfig;

    private ModConfigSpec(List<ConfigValue<?>> values) { this.values = values; }

    public List<ConfigValue<?>> getValues() { return values; }

    @Override
    public void correct(CommentedConfig config) {
        for (ConfigValue<?> v : values) {
            config.set(v.path, v.corrector.apply(config.get(v.path)));
            config.setComment(v.path, v.comment);
        }
    }

    @Override
    public void acceptConfig(ILoadedConfig config) { loadedConfig = config; }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public Builder push(String name) {
            path.add(name);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public BooleanValue define(String name, boolean def) { return new BooleanValue(this, name, def); }

        public IntValue defineInRange(String name, int def, int min, int max) { return new IntValue(this, name, def, min, max); }

        public DoubleValue defineInRange(String name, double def, double min, double max) { return new DoubleValue(this, name, def, min, max); }

        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String name, List<? extends T> def, Predicate<Object> valid) {
            return new ConfigValue<>(this, name, null, def, raw -> raw instanceof List<?> list ? list.stream().filter(valid).toList() : def);
        }

        public ModConfigSpec build() {
            ModConfigSpec spec = new ModConfigSpec(List.copyOf(values));
            values.forEach(v -> v.spec = spec);
            return spec;
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        final List<String> path;
        final String comment;
        private final T defaultValue;
        // Clamps into range, or the default when bad.
        final Function<Object, Object> corrector;
        ModConfigSpec spec;

        ConfigValue(Builder builder, String name, String range, T defaultValue, Function<Object, Object> corrector) {
            List<String> full = new ArrayList<>(builder.path);
            full.add(name);
            path = List.copyOf(full);
            comment = builder.comment == null ? range : range == null ? builder.comment : builder.comment + "\n" + range;
            builder.comment = null;
            builder.values.add(this);
            this.defaultValue = defaultValue;
            this.corrector = corrector;
        }

        public List<String> getPath() { return path; }

        public T getDefault() { return defaultValue; }

        @SuppressWarnings("unchecked")
        @Override
        public T get() { return (T) corrector.apply(loaded().config().get(path)); }

        /**
         * Values are clamped, or replaced by the default, before storing; the game's set stores
         * the given value unchanged.
         */
        public void set(T value) { loaded().config().set(path, corrector.apply(value)); }

        public void save() { loaded().save(); }

        private ILoadedConfig loaded() {
            if (spec.loadedConfig == null) throw new IllegalStateException("Config value " + String.join(".", path) + " is not loaded");
            return spec.loadedConfig;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(Builder builder, String name, boolean def) { super(builder, name, null, def, raw -> raw instanceof Boolean ? raw : def); }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(Builder builder, String name, int def, int min, int max) {
            super(builder, name, "Range: " + min + " ~ " + max, def, raw -> raw instanceof Integer i ? Math.max(min, Math.min(max, i)) : def);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(Builder builder, String name, double def, double min, double max) {
            super(builder, name, "Range: " + min + " ~ " + max, def,
                    raw -> raw instanceof Number n && !Double.isNaN(n.doubleValue()) ? Math.max(min, Math.min(max, n.doubleValue())) : def);
        }
    }
}
