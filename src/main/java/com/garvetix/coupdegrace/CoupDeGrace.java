/*
 * Mod entry point: the constructor registers the common config, the in-game settings screen and
 * the network channels, and two client-only subscribers hook into rendering. On the mod bus,
 * client setup runs a call on the vignette texture and registers the overlay; on the Forge bus,
 * each FOV computation asks the overlay renderer for its current zoom multiplier, so the camera
 * zoom follows the vignette's fade.
 */
package com.garvetix.coupdegrace;

import com.garvetix.coupdegrace.client.CoupConfigScreen;
import com.garvetix.coupdegrace.client.CoupOverlayRenderer;
import com.garvetix.coupdegrace.network.CoupNetworkManager;
import com.mojang.logging.LogUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import org.slf4j.Logger;

@Mod(CoupDeGrace.MOD_ID)
public class CoupDeGrace {
    public static final String MOD_ID = "coupdegrace";
    public static final Logger LOGGER = LogUtils.getLogger();

    public CoupDeGrace() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, CoupConfig.COMMON_CONFIG);

        // Lets the mods list open CoupConfigScreen, passing the screen that opened it as the
        // parent to return to.
        ModLoadingContext.get().registerExtensionPoint(
                ConfigScreenHandler.ConfigScreenFactory.class,
                () -> new ConfigScreenHandler.ConfigScreenFactory((mc, screen) -> CoupConfigScreen.create(screen))
        );

        // Initialize network channels
        CoupNetworkManager.register();

        LOGGER.info("Coup de Grâce initialized successfully.");
    }

    @Mod.EventBusSubscriber(modid = MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            // Runs through enqueueWork so the call on the vignette texture happens on the main
            // thread rather than during parallel setup.
            event.enqueueWork(() -> Minecraft.m_91087_().m_91097_().m_174784_(
                    ResourceLocation.fromNamespaceAndPath(MOD_ID, "textures/gui/kill_vignette.png")
            ));
        }

        @SubscribeEvent
        public static void registerGuiOverlays(RegisterGuiOverlaysEvent event) {
            // Render above everything else
            event.registerAboveAll("kill_vignette", CoupOverlayRenderer.HUD_OVERLAY);
        }
    }

    @Mod.EventBusSubscriber(modid = MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
    public static class ClientForgeEvents {
        // Apply zoom effect
        @SubscribeEvent
        public static void onComputeFov(ViewportEvent.ComputeFov event) {
            // The modifier is 1.0 when no effect is showing; with the default 0.96 at full peak,
            // an FOV of 70 becomes 67.2.
            float modifier = CoupOverlayRenderer.getFovModifier();
            // If a modifier is applied, apply zoom
            if (modifier < 1.0f) {
                event.setFOV(event.getFOV() * modifier);
            }
        }

    }
}
