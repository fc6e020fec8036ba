/*
 * Builds a Cloth Config screen that mirrors CoupConfig: each entry starts from the current config
 * value, shows it in a friendlier unit, and on save its consumer converts the value back and sets
 * it in the config, after which the saving runnable writes the file. Opacity and zoom are shown as
 * whole percentages, so both round-trip in steps of 1%.
 */
package com.garvetix.coupdegrace.client;

import com.garvetix.coupdegrace.CoupConfig;

import java.util.ArrayList;
import java.util.List;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class CoupConfigScreen {

    /**
     * Reads every starting value from CoupConfig when called, so the screen shows the values
     * current at the time it is opened.
     */
    public static Screen create(Screen parent) {
        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(Component.m_237113_("Coup de Gr\u00E2ce Settings"));

        ConfigCategory generalCategory = builder.getOrCreateCategory(Component.m_237113_("General"));
        ConfigCategory filteringCategory = builder.getOrCreateCategory(Component.m_237113_("Filtering"));
        ConfigEntryBuilder entryBuilder = builder.entryBuilder();

        // Enable Effect Option
        generalCategory.addEntry(entryBuilder.startBooleanToggle(
                        Component.m_237113_("Enable Coup de Gr\u00E2ce"),
                        CoupConfig.ENABLE_EFFECT.get())
                .setDefaultValue(true)
                .setSaveConsumer(CoupConfig.ENABLE_EFFECT::set)
                .build()
        );

        // Duration Slider
        generalCategory.addEntry(entryBuilder.startIntSlider(
                        Component.m_237113_("Effect Duration (Ticks)"),
                        CoupConfig.EFFECT_DURATION.get(),
                        5, 100)
                .setDefaultValue(14)
                .setSaveConsumer(CoupConfig.EFFECT_DURATION::set)
                .build()
        );

        // Opacity Slider
        generalCategory.addEntry(entryBuilder.startIntSlider(
                        Component.m_237113_("Peak Opacity (%)"),
                        (int) Math.round(CoupConfig.EFFECT_PEAK_ALPHA.get() * 100.0),
                        0, 100)
                .setDefaultValue(20)
                .setTextGetter(val -> Component.m_237113_(val + "%"))
                // Write the slider percentage back to the config
                .setSaveConsumer(val -> CoupConfig.EFFECT_PEAK_ALPHA.set(val / 100.0))
                .build()
        );

        // Zoom Slider
        generalCategory.addEntry(entryBuilder.startIntSlider(
                        Component.m_237113_("Zoom Strength (%)"),
                        // Pull in config
                        (int) Math.round((1.0 - CoupConfig.EFFECT_FOV.get()) * 100.0),
                        0, 99)
                .setDefaultValue(4)
                .setTextGetter(val -> Component.m_237113_(val + "%"))
                // Write the slider percentage back to the config as an FOV multiplier
                .setSaveConsumer(val -> CoupConfig.EFFECT_FOV.set(1.0 - (val / 100.0)))
                .build()
        );

        // Entity whitelist
        filteringCategory.addEntry(entryBuilder.startStrList(
                        Component.m_237113_("Living Entity Whitelist"),
                        new ArrayList<>(CoupConfig.EFFECT_WHITELIST.get()))
                .setDefaultValue(List.of())
                .setSaveConsumer(list -> CoupConfig.EFFECT_WHITELIST.set(new ArrayList<>(list)))
                .build()
        );

        // Entity blacklist
        filteringCategory.addEntry(entryBuilder.startStrList(
                        Component.m_237113_("Living Entity Blacklist"),
                        new ArrayList<>(CoupConfig.EFFECT_BLACKLIST.get()))
                .setDefaultValue(List.of())
                .setSaveConsumer(list -> CoupConfig.EFFECT_BLACKLIST.set(new ArrayList<>(list)))
                .build()
        );

        // Save config
        builder.setSavingRunnable(CoupConfig.COMMON_CONFIG::save);

        return builder.build();
    }
}
