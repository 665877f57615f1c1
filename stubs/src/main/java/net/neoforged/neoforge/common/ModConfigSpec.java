// Stand-in for NeoForge 21.1 net.neoforged.neoforge.common.ModConfigSpec: a typed toml config layout and the values read from its file.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import com.electronwill.nightconfig.core.CommentedConfig;

import net.neoforged.fml.config.IConfigSpec;

import org.jetbrains.annotations.Nullable;

public class ModConfigSpec implements IConfigSpec {
    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> sectionComments;
    @Nullable
    private ILoadedConfig loadedConfig;

    private ModConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> sectionComments) {
        this.values = List.copyOf(values);
        this.sectionComments = Map.copyOf(sectionComments);
    }

    /** All values in the order they were defined. */
    public List<ConfigValue<?>> getValues() {
        return values;
    }

    @Override
    public boolean isEmpty() {
        return values.isEmpty();
    }

    @Override
    public boolean isCorrect(CommentedConfig config) {
        for (ConfigValue<?> value : values) {
            Object raw = config.get(value.path);
            if (raw == null || !Objects.equals(value.corrector.apply(raw), raw)
                    || !Objects.equals(value.comment, config.getComment(value.path))) {
                return false;
            }
        }
        for (Map.Entry<List<String>, String> e : sectionComments.entrySet()) {
            if (!Objects.equals(e.getValue(), config.getComment(e.getKey()))) {
                return false;
            }
        }
        return true;
    }

    /** Rewrites the config in definition order: fixed values, comments, nothing else (unknown keys are dropped). */
    @Override
    public void correct(CommentedConfig config) {
        List<Object> fixed = new ArrayList<>();
        for (ConfigValue<?> value : values) {
            fixed.add(value.corrector.apply(config.get(value.path)));
        }
        config.clear();
        config.clearComments();
        for (int i = 0; i < values.size(); i++) {
            ConfigValue<?> value = values.get(i);
            config.set(value.path, fixed.get(i));
            if (value.comment != null) {
                config.setComment(value.path, value.comment);
            }
        }
        sectionComments.forEach(config::setComment);
    }

    @Override
    public void acceptConfig(@Nullable ILoadedConfig config) {
        this.loadedConfig = config;
        values.forEach(ConfigValue::clearCache);
    }

    /** Writes the loaded file (which also fires ModConfigEvent.Reloading). */
    public void save() {
        if (loadedConfig == null) {
            throw new IllegalStateException("Cannot save a config that is not loaded");
        }
        loadedConfig.save();
    }

    public static class Builder {
        private final List<String> currentPath = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> sectionComments = new LinkedHashMap<>();
        @Nullable
        private String pendingComment;

        public Builder comment(String comment) {
            pendingComment = comment;
            return this;
        }

        public Builder comment(String... comment) {
            pendingComment = String.join("\n", comment);
            return this;
        }

        public Builder push(String path) {
            return push(Arrays.asList(path.split("\\.")));
        }

        public Builder push(List<String> path) {
            currentPath.addAll(path);
            if (pendingComment != null) {
                sectionComments.put(List.copyOf(currentPath), pendingComment);
                pendingComment = null;
            }
            return this;
        }

        public Builder pop() {
            return pop(1);
        }

        public Builder pop(int count) {
            if (count > currentPath.size()) {
                throw new IllegalArgumentException("Attempted to pop " + count + " levels from path " + currentPath);
            }
            for (int i = 0; i < count; i++) {
                currentPath.remove(currentPath.size() - 1);
            }
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(fullPath(path), takeComment(null), defaultValue));
        }

        public <T> ConfigValue<T> define(String path, T defaultValue) {
            return define(path, defaultValue, o -> o != null && defaultValue.getClass().isInstance(o));
        }

        public <T> ConfigValue<T> define(String path, T defaultValue, Predicate<Object> validator) {
            Function<Object, Object> corrector = raw -> validator.test(raw) ? raw : defaultValue;
            return add(new ConfigValue<>(fullPath(path), takeComment(null), () -> defaultValue, corrector));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(fullPath(path), takeComment(rangeNote(min, max)), defaultValue, min, max));
        }

        public LongValue defineInRange(String path, long defaultValue, long min, long max) {
            return add(new LongValue(fullPath(path), takeComment(rangeNote(min, max)), defaultValue, min, max));
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(new DoubleValue(fullPath(path), takeComment(rangeNote(min, max)), defaultValue, min, max));
        }

        public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            return defineList(path, defaultValue, elementValidator, false);
        }

        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            return defineList(path, defaultValue, elementValidator, true);
        }

        private <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue,
                                                               Predicate<Object> elementValidator, boolean allowEmpty) {
            Function<Object, Object> corrector = raw -> {
                if (!(raw instanceof List<?> list)) {
                    return defaultValue;
                }
                List<Object> kept = new ArrayList<>();
                for (Object element : list) {
                    if (elementValidator.test(element)) {
                        kept.add(element);
                    }
                }
                if (kept.isEmpty() && !allowEmpty) {
                    return defaultValue;
                }
                return kept.size() == list.size() ? raw : kept;
            };
            return add(new ConfigValue<>(fullPath(path), takeComment(null), () -> defaultValue, corrector));
        }

        public ModConfigSpec build() {
            ModConfigSpec spec = new ModConfigSpec(values, sectionComments);
            values.forEach(v -> v.spec = spec);
            return spec;
        }

        private List<String> fullPath(String path) {
            List<String> full = new ArrayList<>(currentPath);
            full.addAll(Arrays.asList(path.split("\\.")));
            for (ConfigValue<?> existing : values) {
                if (existing.path.equals(full)) {
                    throw new IllegalArgumentException("Config value " + String.join(".", full) + " defined twice");
                }
            }
            return List.copyOf(full);
        }

        @Nullable
        private String takeComment(@Nullable String extra) {
            String comment = pendingComment;
            pendingComment = null;
            if (extra == null) {
                return comment;
            }
            return comment == null ? extra : comment + "\n" + extra;
        }

        private static String rangeNote(Object min, Object max) {
            return "Range: " + min + " ~ " + max;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        final List<String> path;
        @Nullable
        final String comment;
        private final Supplier<T> defaultSupplier;
        /** Turns whatever the file holds into a valid stored value (the default for a bad one). */
        final Function<Object, Object> corrector;
        @Nullable
        ModConfigSpec spec;
        @Nullable
        private T cached;

        ConfigValue(List<String> path, @Nullable String comment, Supplier<T> defaultSupplier, Function<Object, Object> corrector) {
            this.path = path;
            this.comment = comment;
            this.defaultSupplier = defaultSupplier;
            this.corrector = corrector;
        }

        public List<String> getPath() {
            return path;
        }

        public T getDefault() {
            return defaultSupplier.get();
        }

        @Override
        public T get() {
            if (spec == null || spec.loadedConfig == null) {
                throw new IllegalStateException("Cannot get config value " + String.join(".", path) + " before its config is loaded");
            }
            if (cached == null) {
                cached = convert(corrector.apply(spec.loadedConfig.config().get(path)));
            }
            return cached;
        }

        /** Stores the value (corrected like a value read from the file) in the loaded config; save() writes it. */
        public void set(T value) {
            if (spec == null || spec.loadedConfig == null) {
                throw new IllegalStateException("Cannot set config value " + String.join(".", path) + " before its config is loaded");
            }
            spec.loadedConfig.config().set(path, corrector.apply(value));
            cached = null;
        }

        public void save() {
            if (spec == null) {
                throw new IllegalStateException("Config value " + String.join(".", path) + " has no spec");
            }
            spec.save();
        }

        public void clearCache() {
            cached = null;
        }

        @SuppressWarnings("unchecked")
        protected T convert(Object stored) {
            return stored instanceof List<?> list ? (T) Collections.unmodifiableList(list) : (T) stored;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, @Nullable String comment, boolean defaultValue) {
            super(path, comment, () -> defaultValue, raw -> raw instanceof Boolean ? raw : defaultValue);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, @Nullable String comment, int defaultValue, int min, int max) {
            super(path, comment, () -> defaultValue, raw -> {
                if (!(raw instanceof Integer || raw instanceof Long)) {
                    return defaultValue;
                }
                long v = ((Number) raw).longValue();
                return v < min ? (Object) min : v > max ? (Object) max : raw;
            });
        }

        @Override
        protected Integer convert(Object stored) {
            return ((Number) stored).intValue();
        }
    }

    public static class LongValue extends ConfigValue<Long> {
        LongValue(List<String> path, @Nullable String comment, long defaultValue, long min, long max) {
            super(path, comment, () -> defaultValue, raw -> {
                if (!(raw instanceof Integer || raw instanceof Long)) {
                    return defaultValue;
                }
                long v = ((Number) raw).longValue();
                return v < min ? (Object) min : v > max ? (Object) max : raw;
            });
        }

        @Override
        protected Long convert(Object stored) {
            return ((Number) stored).longValue();
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, @Nullable String comment, double defaultValue, double min, double max) {
            super(path, comment, () -> defaultValue, raw -> {
                if (!(raw instanceof Number number) || Double.isNaN(number.doubleValue())) {
                    return defaultValue;
                }
                double v = number.doubleValue();
                return v < min ? (Object) min : v > max ? (Object) max : raw;
            });
        }

        @Override
        protected Double convert(Object stored) {
            return ((Number) stored).doubleValue();
        }
    }
}
