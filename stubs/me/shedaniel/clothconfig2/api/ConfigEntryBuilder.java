// Replacement for Cloth Config's ConfigEntryBuilder: starts a toggle, a slider or a string list.
package me.shedaniel.clothconfig2.api;

import java.util.List;
import java.util.function.UnaryOperator;

import net.minecraft.network.chat.Component;

/**
 * Each name is ignored here; Cloth Config shows it as the label.
 */
public class ConfigEntryBuilder {
    public ConfigEntry<Boolean> startBooleanToggle(Component name, boolean value) {
        return new ConfigEntry<>(value, UnaryOperator.identity());
    }

    public ConfigEntry<Integer> startIntSlider(Component name, int value, int min, int max) {
        return new ConfigEntry<>(value, v -> Math.max(min, Math.min(max, v)));
    }

    public ConfigEntry<List<String>> startStrList(Component name, List<String> value) {
        return new ConfigEntry<>(value, UnaryOperator.identity());
    }
}
