/*
 * Declares the mod's common settings in a Forge config spec: one outer section holds a General
 * group for the screen effect (on/off switch, length in ticks, peak opacity, zoom multiplier) and
 * a Filtering group of entity ID lists. The static block defines each value and then builds
 * COMMON_CONFIG, which is the spec that gets registered and saved, while the public value handles
 * are read and written by the config screen and the overlay renderer.
 */
package com.garvetix.coupdegrace;

import com.google.common.collect.Lists;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

public class CoupConfig {
    /**
     * Pushes and pops nest the keys that follow into named sections, so each push is matched by a
     * pop before build() is called.
     */
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec COMMON_CONFIG;

    public static final ForgeConfigSpec.ConfigValue<Boolean> ENABLE_EFFECT;
    public static final ForgeConfigSpec.ConfigValue<Integer> EFFECT_DURATION;
    public static final ForgeConfigSpec.DoubleValue EFFECT_PEAK_ALPHA;
    public static final ForgeConfigSpec.DoubleValue EFFECT_FOV;

    // Entity ID lists (namespace:name) used to filter which entities trigger the effect
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> EFFECT_WHITELIST;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> EFFECT_BLACKLIST;

    static {
        // Outer section, closed by the last pop; General and Filtering sit inside it.
        BUILDER.push("Coup de Gr\u00E2ce Settings");

        BUILDER.push("General");
        ENABLE_EFFECT = BUILDER.comment(
                        " Enable the kill effect",
                        " Default: true")
                .define("enableEffect", true);

        // Defined without a range, so the file can hold any integer, while the settings screen
        // slider only offers 5 to 100.
        EFFECT_DURATION = BUILDER.comment(
                        " Effect's duration in ticks (20 ticks = 1 second)",
                        " Default: 14")
                .define("effectDuration", 14);

        // Values outside 0.0 to 1.0 are rejected by the spec.
        EFFECT_PEAK_ALPHA = BUILDER.comment(
                " Effect's peak opacity",
                " Default: 0.2")
                .defineInRange("peakAlpha", 0.2, 0.0, 1.0);

        // The lower bound of 0.01 keeps a positive FOV above zero once it is multiplied.
        EFFECT_FOV = BUILDER.comment(
                        " Camera zoom intensity multiplier",
                        " \u2022 1.0 = No zoom (disabled)",
                        " \u2022 0.96 = Subtle zoom (4% zoom-in)",
                        " \u2022 0.50 = Heavy zoom (50% zoom-in)",
                        " Default: 0.96")
                .defineInRange("effectFov", 0.96, 0.01, 1.0);
        BUILDER.pop();

        BUILDER.push("Filtering");
        EFFECT_WHITELIST = BUILDER.comment(
                        " Living entities that trigger the effect",
                        " \u2022 If empty, all living entities (vanilla & modded) will trigger the effect",
                        " \u2022 If populated, ONLY listed entities will trigger it [ID: namespace:name]",
                        " Default: empty []")
                .defineList("whitelist", Lists.newArrayList(), obj -> obj instanceof String);

        EFFECT_BLACKLIST = BUILDER.comment(
                        " Living entities that bypass the adrenaline effect [ID: namespace:name]",
                        " Default: empty []")
                .defineList("blacklist", Lists.newArrayList(), obj -> obj instanceof String);
        BUILDER.pop();

        BUILDER.pop();

        // Built after every define so the spec holds all the values above.
        COMMON_CONFIG = BUILDER.build();
    }
}
