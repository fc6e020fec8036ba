/*
 * Drives the mod from outside through the host in Main: each test rewrites or removes the settings
 * file, loads the mod, then kills entities or triggers the effect and reads each frame's vignette
 * alpha and FOV. All timing comes from the static clock now, which load installs as Util's time
 * source and which frames and frame move on by 50 ms before each frame. The clock is never reset
 * between tests, so load draws 200 frames to let an effect left by an earlier test run out.
 */
package com.garvetix.coupdegrace;

import static org.junit.jupiter.api.Assertions.*;

import com.garvetix.coupdegrace.client.CoupOverlayRenderer;
import com.garvetix.coupdegrace.network.CoupEffectPacket;
import com.garvetix.coupdegrace.network.CoupNetworkManager;
import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigEntry;
import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.main.Main;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fml.ModLoadingContext;
import org.junit.jupiter.api.Test;

class CoupDeGraceTest {
    /**
     * Has to match the path registerConfig builds from the mod id and the COMMON type, config/<mod
     * id>-common.toml.
     */
    private static final Path FILE = Path.of("config", "coupdegrace-common.toml");
    private static final ResourceLocation VIGNETTE = ResourceLocation.fromNamespaceAndPath("coupdegrace", "textures/gui/kill_vignette.png");
    /**
     * A TOML table header for the General section, quoted because the section name holds spaces.
     */
    private static final String GENERAL = "[\"Coup de Grâce Settings\".General]\n";
    /**
     * Only grows, across tests too, so the start times of earlier effects stay in the past.
     */
    private static long now = 1_000_000L;

    // Loads the mod as the host does over the given settings file (null: none), then lets any earlier effect end.
    private static String load(String settings) throws IOException {
        Util.timeSource = () -> now;
        Files.createDirectories(FILE.getParent());
        Files.deleteIfExists(FILE);
        if (settings != null) Files.writeString(FILE, settings);
        Main.load();
        // 200 frames move the clock on 10 s, far past the 700 to 1000 ms that the effects in these
        // tests last.
        frames(200);
        // The file as bind left it, with missing or invalid values already reset.
        return Files.readString(FILE);
    }

    // The vignette alpha of each of the next frames, 50 ms apart; 0 where none is drawn.
    private static float[] frames(int count) {
        float[] alphas = new float[count];
        for (int i = 0; i < count; i++) {
            now += 50;
            Float alpha = Main.frame().alpha();
            // A frame with no draw counts as 0, so a quiet stretch equals new float[count].
            alphas[i] = alpha == null ? 0 : alpha;
        }
        return alphas;
    }

    @Test
    void loadingTheModWritesTheSettingsAndRegistersScreenTextureAndPacket() throws IOException {
        String file = load(null);
        for (String line : List.of("# Effect's peak opacity", "enableEffect = true", "effectDuration = 14",
                "peakAlpha = 0.2", "effectFov = 0.96", "whitelist = []", "blacklist = []")) {
            assertTrue(file.contains(line), line);
        }
        assertNotNull(ModLoadingContext.get().getExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class));
        assertTrue(Minecraft.m_91087_().m_91097_().loaded.contains(VIGNETTE));
        assertEquals("coupdegrace:main_channel", CoupNetworkManager.CHANNEL.name.toString());
        CoupNetworkManager.sendToPlayer(new CoupEffectPacket(14, 0.2f), new ServerPlayer());
    }

    @Test
    void settingsAreReadFromTheFileAndInvalidOnesFallBackToDefaults() throws IOException {
        // The expected list shows "yes", 1.5 and a whitelist holding a number each reset to their
        // defaults, while the valid duration, alpha and blacklist are kept.
        String file = load(GENERAL + "enableEffect = \"yes\"\neffectDuration = 20\npeakAlpha = 0.5\neffectFov = 1.5\n"
                + "[\"Coup de Grâce Settings\".Filtering]\nwhitelist = [\"minecraft:cow\", 3]\nblacklist = [\"minecraft:cow\"]\n");
        assertEquals(List.of(true, 20, 0.5, 0.96, List.of(), List.of("minecraft:cow")), List.of(CoupConfig.ENABLE_EFFECT.get(),
                CoupConfig.EFFECT_DURATION.get(), CoupConfig.EFFECT_PEAK_ALPHA.get(), CoupConfig.EFFECT_FOV.get(),
                CoupConfig.EFFECT_WHITELIST.get(), CoupConfig.EFFECT_BLACKLIST.get()));
        assertTrue(file.contains("enableEffect = true") && file.contains("effectFov = 0.96") && file.contains("whitelist = []"));
    }

    @Test
    void aPlayerKillShowsTheEffectWithTheConfiguredDurationAndPeak() throws IOException {
        load(GENERAL + "effectDuration = 20\npeakAlpha = 0.5\n");
        Main.kill("minecraft:zombie", new ServerPlayer());
        // Frames fall 50 ms apart from the kill: index 6 (350 ms) is at the 0.5 peak, index 18
        // (950 ms) still draws and index 19 (1000 ms) does not, so a duration of 20 lasts 1000 ms.
        float[] alphas = frames(20);
        assertEquals(0.5f, alphas[6], 1e-6);
        assertTrue(alphas[18] > 0);
        assertEquals(0, alphas[19]);
    }

    @Test
    void onlyEnabledAdmittedKillsByAPlayerShowTheEffect() throws IOException {
        load(null);
        ServerPlayer player = new ServerPlayer();
        CoupConfig.ENABLE_EFFECT.set(false);
        Main.kill("minecraft:zombie", player);
        CoupConfig.ENABLE_EFFECT.set(true);
        Main.kill("minecraft:zombie", null);
        Main.kill("minecraft:zombie", new LivingEntity(new EntityType()));
        CoupConfig.EFFECT_WHITELIST.set(List.of("minecraft:cow"));
        Main.kill("minecraft:zombie", player);
        // None of the kills above draws anything: the effect is off, the killer is null, the
        // killer is not a ServerPlayer, and a zombie is not on the whitelist.
        assertArrayEquals(new float[20], frames(20));
        Main.kill("minecraft:cow", player);
        // Index 4 is 250 ms after the cow kill; these 1000 ms also outlast its default 14-unit
        // effect before the next check.
        assertTrue(frames(20)[4] > 0);
        CoupConfig.EFFECT_BLACKLIST.set(List.of("minecraft:cow"));
        Main.kill("minecraft:cow", player);
        // With cow on both lists nothing is drawn, so the blacklist wins.
        assertArrayEquals(new float[20], frames(20));
    }

    @Test
    void vignetteFadesInHoldsAndFadesOutWithTheFovAndRestoresRenderState() throws IOException {
        load(null);
        CoupOverlayRenderer.triggerEffect(14, 0.2f);
        float last = 0;
        for (int ms = 50; ms < 700; ms += 50) {
            Main.Frame frame = frame();
            // get(0) throws when nothing was drawn, so every frame up to 650 ms must draw the
            // vignette.
            GuiGraphics.Draw draw = frame.graphics().draws.get(0);
            // Each draw fills the whole screen with additive blending (source alpha, one).
            assertEquals(new GuiGraphics.Draw(VIGNETTE, 0, 0, Main.WIDTH, Main.HEIGHT, draw.alpha(),
                    GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE), draw);
            // Frames at 50 to 200 ms rise toward the peak, 250 to 350 ms hold it, and 400 to 650
            // ms fall.
            if (ms < 245) {
                assertTrue(draw.alpha() > last && draw.alpha() < 0.2f);
            } else if (ms <= 350) {
                assertEquals(0.2f, draw.alpha(), 1e-6);
                // At the peak the FOV is 70 × 0.96 = 67.2.
                assertEquals(67.2, frame.fov(), 1e-4);
                // A zero duration is ignored and leaves the running effect as it is.
                CoupOverlayRenderer.triggerEffect(0, 0.5f);
            } else {
                assertTrue(draw.alpha() < last);
            }
            last = draw.alpha();
        }
        Main.Frame end = frame();
        // At 700 ms, 14 units of 50 ms, nothing is drawn and the FOV is back to 70.
        assertNull(end.alpha());
        assertEquals(70.0, end.fov());
    }

    // The next frame, after which the render state must be back to its defaults.
    private static Main.Frame frame() {
        now += 50;
        Main.Frame frame = Main.frame();
        // Depth test and mask on, blend off, shader alpha 1 and the default destination factor; a
        // frame that left any of these changed fails here.
        assertTrue(RenderSystem.depthTest && RenderSystem.depthMask && !RenderSystem.blend && RenderSystem.shaderAlpha == 1.0f
                && RenderSystem.destFactor == GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
        return frame;
    }

    @Test
    @SuppressWarnings("unchecked")
    void configScreenShowsPercentsAndSavesFractionsToTheFile() throws IOException {
        load(null);
        Screen parent = new Screen(Component.m_237113_("Mods")) {};
        ConfigBuilder.ConfigScreen screen = (ConfigBuilder.ConfigScreen) ModLoadingContext.get()
                .getExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class).screenFunction().apply(Minecraft.m_91087_(), parent);
        assertEquals("Coup de Grâce Settings", screen.title.text());
        assertEquals(List.of("General", "Filtering"), screen.categories.stream().map(category -> category.name.text()).toList());
        List<ConfigEntry<?>> general = screen.categories.get(0).entries;
        List<ConfigEntry<?>> filtering = screen.categories.get(1).entries;
        assertEquals(List.of(4, 2), List.of(general.size(), filtering.size()));
        assertEquals("20%", general.get(2).getText().text());
        ((ConfigEntry<Integer>) general.get(1)).setValue(30);
        ((ConfigEntry<Integer>) general.get(2)).setValue(50);
        ((ConfigEntry<Integer>) general.get(3)).setValue(10);
        ((ConfigEntry<List<String>>) filtering.get(0)).setValue(List.of("minecraft:cow"));
        // Saving runs every entry's save consumer, then returns the parent screen; the slider
        // values 50 and 10 are expected back as 0.5 and 0.9.
        assertSame(parent, screen.save());
        assertEquals(List.of(30, 0.5, 0.9, List.of("minecraft:cow")), List.of(CoupConfig.EFFECT_DURATION.get(),
                CoupConfig.EFFECT_PEAK_ALPHA.get(), CoupConfig.EFFECT_FOV.get(), CoupConfig.EFFECT_WHITELIST.get()));
        String file = Files.readString(FILE);
        // The trailing newline keeps effectFov = 0.9 from matching the old effectFov = 0.96.
        assertTrue(file.contains("effectDuration = 30") && file.contains("peakAlpha = 0.5")
                && file.contains("effectFov = 0.9\n") && file.contains("whitelist = [\"minecraft:cow\"]"), file);
    }
}
