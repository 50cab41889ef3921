// Stand-in for Forge (host): values by path, starting at their defaults.
package net.minecraftforge.common;

import java.util.*;
import java.util.function.Predicate;

public final class ForgeConfigSpec {
    private final Map<String, ConfigValue<?>> values;

    private ForgeConfigSpec(Map<String, ConfigValue<?>> values) {
        this.values = values;
    }

    /** Loads a value as a config file gives it; one that fails validation falls back to the default. */
    public void load(String path, Object value) {
        if (!values.containsKey(path)) throw new IllegalArgumentException("no config value " + path);
        values.get(path).load(value);
    }

    public static final class Builder {
        private final Map<String, ConfigValue<?>> values = new HashMap<>();

        /**
         * The lines are dropped in this stub, unlike Forge, which writes them above the next value
         * in the config file.
         */
        public Builder comment(String... lines) { return this; }

        public BooleanValue define(String path, boolean defaultValue) { return add(path, new BooleanValue(defaultValue)); }

        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String path, List<? extends T> defaultValue,
                                                                      Predicate<Object> elementValidator) {
            return add(path, new ConfigValue<>(defaultValue, value -> value instanceof List<?> list && list.stream().allMatch(elementValidator)));
        }

        private <V extends ConfigValue<?>> V add(String path, V value) {
            values.put(path, value);
            return value;
        }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(Map.copyOf(values)); }
    }

    public static class ConfigValue<T> {
        private final T defaultValue;
        private final Predicate<Object> validator;
        private T value;

        ConfigValue(T defaultValue, Predicate<Object> validator) {
            this.defaultValue = value = defaultValue;
            this.validator = validator;
        }

        public T get() { return value; }

        @SuppressWarnings("unchecked")
        void load(Object loaded) { value = validator.test(loaded) ? (T) loaded : defaultValue; }
    }

    public static final class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(boolean defaultValue) { super(defaultValue, value -> value instanceof Boolean); }
    }
}
