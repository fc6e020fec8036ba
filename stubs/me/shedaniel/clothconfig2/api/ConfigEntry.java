// Replacement for Cloth Config's entry builders and entries: a value kept within its bounds, with its default, shown text and save consumer.
package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.UnaryOperator;

import net.minecraft.network.chat.Component;

public class ConfigEntry<T> {
    private final UnaryOperator<T> bounds;
    private T value;
    private T defaultValue;
    private Function<T, Component> textGetter = value -> Component.m_237113_(String.valueOf(value));
    private Consumer<T> saveConsumer = value -> {};

    ConfigEntry(T value, UnaryOperator<T> bounds) {
        this.bounds = bounds;
        setValue(value);
    }

    public ConfigEntry<T> setDefaultValue(T defaultValue) {
        this.defaultValue = defaultValue;
        return this;
    }

    public ConfigEntry<T> setTextGetter(Function<T, Component> textGetter) {
        this.textGetter = textGetter;
        return this;
    }

    public ConfigEntry<T> setSaveConsumer(Consumer<T> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return this;
    }

    /**
     * Returns the same object here; Cloth Config's builders build a separate list entry.
     */
    public ConfigEntry<T> build() {
        return this;
    }

    public void setValue(T value) {
        this.value = bounds.apply(value);
    }

    public void resetToDefault() {
        setValue(defaultValue);
    }

    public Component getText() {
        return textGetter.apply(value);
    }

    void save() {
        saveConsumer.accept(value);
    }
}
