// Replacement for Cloth Config's ConfigBuilder: builds a settings screen of categories in order.
package me.shedaniel.clothconfig2.api;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ConfigBuilder {
    private final Map<String, ConfigCategory> categories = new LinkedHashMap<>();
    private Screen parent;
    private Component title;
    private Runnable savingRunnable = () -> {};

    public static ConfigBuilder create() {
        return new ConfigBuilder();
    }

    public ConfigBuilder setParentScreen(Screen parent) {
        this.parent = parent;
        return this;
    }

    public ConfigBuilder setTitle(Component title) {
        this.title = title;
        return this;
    }

    public ConfigCategory getOrCreateCategory(Component name) {
        return categories.computeIfAbsent(name.text(), key -> new ConfigCategory(name));
    }

    public ConfigEntryBuilder entryBuilder() {
        return new ConfigEntryBuilder();
    }

    public ConfigBuilder setSavingRunnable(Runnable savingRunnable) {
        this.savingRunnable = savingRunnable;
        return this;
    }

    public ConfigScreen build() {
        return new ConfigScreen();
    }

    public class ConfigScreen extends Screen {
        public final List<ConfigCategory> categories = List.copyOf(ConfigBuilder.this.categories.values());

        ConfigScreen() {
            super(ConfigBuilder.this.title);
        }

        // The Save button: every entry's save consumer, then the saving runnable; back to the parent.
        public Screen save() {
            categories.forEach(category -> category.entries.forEach(ConfigEntry::save));
            savingRunnable.run();
            return parent;
        }
    }
}
