// Stand-in for Forge's ForgeConfigSpec.
package net.minecraftforge.common;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.*;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private ForgeConfigSpec(List<ConfigValue<?>> values) { this.values = values; }

    public void load(Path file) throws IOException {
        Map<String, String> settings = new HashMap<>();
        if (Files.exists(file)) for (String line : Files.readAllLines(file)) {
            // Lines are read as flat key = value pairs, not as TOML tables as in Forge.
            String[] pair = line.split("=", 2);
            if (pair.length == 2 && !line.trim().startsWith("#")) settings.put(pair[0].trim(), pair[1].trim().replaceAll("^\"|\"$", ""));
        }
        for (var value : values) value.read(settings.get(value.path));
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private <V extends ConfigValue<?>> V add(V value) { values.add(value); return value; }
        /**
         * The comment is dropped here, whereas Forge writes it above the next value in the config
         * file.
         */
        public Builder comment(String comment) { return this; }
        public BooleanValue define(String path, boolean value) { return add(new BooleanValue(path, value)); }
        public ConfigValue<String> define(String path, String value) { return add(new ConfigValue<>(path, value, s -> s)); }
        public DoubleValue defineInRange(String path, double value, double min, double max) { return add(new DoubleValue(path, value, s -> { double d = Double.parseDouble(s); return d < min || d > max ? null : d; })); }
        public IntValue defineInRange(String path, int value, int min, int max) { return add(new IntValue(path, value, s -> { int i = Integer.parseInt(s); return i < min || i > max ? null : i; })); }
        public ForgeConfigSpec build() { return new ForgeConfigSpec(values); }
    }

    public static class ConfigValue<T> {
        private final String path; private final T fallback; private final Function<String, T> parser; private T value;
        ConfigValue(String path, T fallback, Function<String, T> parser) { this.path = path; this.fallback = fallback; this.parser = parser; this.value = fallback; }
        // An unreadable or out-of-range setting is corrected to the default, as Forge does.
        void read(String text) {
            T parsed = null;
            try { parsed = text == null ? null : parser.apply(text); } catch (RuntimeException ignored) {}
            value = parsed == null ? fallback : parsed;
        }
        public T get() { return value; }
        public void set(T value) { this.value = value; }
    }

    public static class BooleanValue extends ConfigValue<Boolean> { BooleanValue(String path, boolean value) { super(path, value, s -> s.equals("true") ? Boolean.TRUE : s.equals("false") ? Boolean.FALSE : null); } }
    public static class IntValue extends ConfigValue<Integer> { IntValue(String path, int value, Function<String, Integer> parser) { super(path, value, parser); } }
    public static class DoubleValue extends ConfigValue<Double> { DoubleValue(String path, double value, Function<String, Double> parser) { super(path, value, parser); } }
}
