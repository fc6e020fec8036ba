// Stand-in for Forge's ModLoadingContext: the mod being loaded, its settings file and extension points.
package net.minecraftforge.fml;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private final Map<Class<?>, Supplier<?>> extensionPoints = new HashMap<>();
    public String modId;

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    /**
     * Loads and writes the file at once here; Forge only registers it and loads it later.
     */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        spec.bind(Path.of("config", modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml"));
    }

    public <T> void registerExtensionPoint(Class<T> point, Supplier<T> extension) {
        extensionPoints.put(point, extension);
    }

    public <T> T getExtensionPoint(Class<T> point) {
        return point.cast(extensionPoints.get(point).get());
    }
}
