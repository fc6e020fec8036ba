// Replacement for Cloth Config's ConfigCategory: a named list of entries.
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class ConfigCategory {
    public final Component name;
    public final List<ConfigEntry<?>> entries = new ArrayList<>();

    ConfigCategory(Component name) {
        this.name = name;
    }

    public ConfigCategory addEntry(ConfigEntry<?> entry) {
        entries.add(entry);
        return this;
    }
}
