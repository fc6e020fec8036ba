// Stand-in for Forge's ForgeConfigSpec: settings checked against their spec in a TOML file that night-config reads and writes.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values = new ArrayList<>();
    private CommentedFileConfig config;

    // Reads the file, puts each missing or invalid value back to its default with its comment, and writes it.
    public void bind(Path file) {
        file.toFile().getParentFile().mkdirs();
        config = CommentedFileConfig.builder(file, TomlFormat.instance()).sync().preserveInsertionOrder().build();
        config.load();
        for (ConfigValue<?> value : values) {
            if (!value.validator.test(config.get(value.path))) {
                config.set(value.path, value.defaultValue);
            }
            config.setComment(value.path, value.comment);
        }
        save();
    }

    public void save() {
        config.save();
    }

    public static class Builder {
        private final ForgeConfigSpec spec = new ForgeConfigSpec();
        private final List<String> path = new ArrayList<>();
        private String comment;

        public Builder push(String name) {
            path.add(name);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public <T> ConfigValue<T> define(String name, T defaultValue) {
            return add(new ConfigValue<>(this, name, defaultValue, defaultValue.getClass()::isInstance));
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(this, name, defaultValue, v -> v instanceof Double d && d >= min && d <= max));
        }

        public <T> ConfigValue<List<? extends T>> defineList(String name, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            return add(new ConfigValue<>(this, name, defaultValue, v -> v instanceof List<?> list && list.stream().allMatch(elementValidator)));
        }

        private <V extends ConfigValue<?>> V add(V value) {
            spec.values.add(value);
            comment = null;
            return value;
        }

        public ForgeConfigSpec build() {
            return spec;
        }
    }

    public static class ConfigValue<T> {
        private final ForgeConfigSpec spec;
        private final List<String> path;
        private final String comment;
        private final T defaultValue;
        private final Predicate<Object> validator;

        ConfigValue(Builder builder, String name, T defaultValue, Predicate<Object> validator) {
            this.spec = builder.spec;
            this.path = new ArrayList<>(builder.path);
            this.path.add(name);
            this.comment = builder.comment;
            this.defaultValue = defaultValue;
            this.validator = validator;
        }

        public T get() {
            // Reads the loaded config on each call, unlike Forge, whose ConfigValue caches the
            // value until a reload.
            return spec.config.get(path);
        }

        public void set(T value) {
            spec.config.set(path, value);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(Builder builder, String name, Double defaultValue, Predicate<Object> validator) {
            super(builder, name, defaultValue, validator);
        }
    }
}
