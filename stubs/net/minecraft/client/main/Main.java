// Stand-in for the game's start: loads the mod as Forge would, lets a player kill each entity named on the command line, and draws the frames that follow.
package net.minecraft.client.main;

import com.garvetix.coupdegrace.CoupDeGrace;
import com.garvetix.coupdegrace.event.CoupEventSubscriber;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.Util;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class Main {
    public static final int WIDTH = 854;
    public static final int HEIGHT = 480;
    private static final ForgeGui GUI = new ForgeGui();
    private static List<IGuiOverlay> overlays = List.of();

    /**
     * Unlike Minecraft's Main, which starts the game, this only loads the mod and, for each id,
     * kills one such entity as a player, printing frames until none has been drawn for a second.
     */
    public static void main(String[] args) throws InterruptedException {
        load();
        ServerPlayer player = new ServerPlayer();
        for (String id : args) {
            long killed = Util.m_137550_();
            kill(id, player);
            for (long lastDrawn = killed; Util.m_137550_() - lastDrawn < 1000; Thread.sleep(50)) {
                Frame frame = frame();
                long now = Util.m_137550_();
                if (frame.alpha() != null) lastDrawn = now;
                System.out.printf("%s %5d ms  vignette %s  fov %.1f%n", id, now - killed, frame.alpha() == null ? "none" : String.format("%.3f", frame.alpha()), frame.fov());
            }
        }
    }

    public static void load() {
        ModLoadingContext.get().modId = CoupDeGrace.class.getAnnotation(Mod.class).value();
        new CoupDeGrace();
        CoupDeGrace.ClientModEvents.onClientSetup(new FMLClientSetupEvent());
        RegisterGuiOverlaysEvent event = new RegisterGuiOverlaysEvent();
        CoupDeGrace.ClientModEvents.registerGuiOverlays(event);
        overlays = new ArrayList<>(event.overlays.values());
    }

    public static void kill(String id, LivingEntity killer) {
        String[] parts = id.split(":", 2);
        ResourceLocation key = ResourceLocation.fromNamespaceAndPath(parts[0], parts[1]);
        EntityType type = ForgeRegistries.ENTITY_TYPES.getValue(key);
        if (type == null) ForgeRegistries.ENTITY_TYPES.register(key, type = new EntityType());
        CoupEventSubscriber.onLivingDeath(new LivingDeathEvent(new LivingEntity(type), new DamageSource(killer)));
    }

    public static Frame frame() {
        GuiGraphics graphics = new GuiGraphics();
        overlays.forEach(overlay -> overlay.render(GUI, graphics, 0.0f, WIDTH, HEIGHT));
        // Each frame's FOV starts at a fixed 70 rather than the player's setting.
        ViewportEvent.ComputeFov fov = new ViewportEvent.ComputeFov(70.0);
        CoupDeGrace.ClientForgeEvents.onComputeFov(fov);
        return new Frame(graphics, fov.getFOV());
    }

    public record Frame(GuiGraphics graphics, double fov) {
        public Float alpha() {
            return graphics.draws.isEmpty() ? null : graphics.draws.get(0).alpha();
        }
    }
}
