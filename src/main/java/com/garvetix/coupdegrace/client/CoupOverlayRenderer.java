/*
 * Drives the kill vignette and its camera zoom from shared static state. triggerEffect sets the
 * peak opacity, the fade-out and end times, and fade speeds per millisecond; the HUD overlay, run
 * each frame, moves currentRenderAlpha toward the target by the elapsed milliseconds and draws the
 * texture; getFovModifier turns that alpha into an FOV multiplier. The zoom only changes while the
 * overlay renders, because only the overlay updates the alpha.
 */
package com.garvetix.coupdegrace.client;

import com.garvetix.coupdegrace.CoupConfig;
import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.Util;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

public class CoupOverlayRenderer {
    private static final ResourceLocation VIGNETTE_TEX = ResourceLocation.fromNamespaceAndPath("coupdegrace", "textures/gui/kill_vignette.png");

    // Effect timing
    private static long fadeOutStartMs = 0;
    private static long effectEndMs = 0;
    private static float peakAlpha = 0.2F;

    // Rendering alpha
    private static float targetAlpha = 0.0F;
    private static float currentRenderAlpha = 0.0F;

    // Custom fade speeds
    private static float fadeInSpeed = 0.0F;
    private static float fadeOutSpeed = 0.0F;

    private static long lastFrameTime = 0L;

    // Trigger overlay
    public static void triggerEffect(int durationTicks, float peak) {
        // Ticks become milliseconds at 50 ms each. With 14 ticks and a peak of 0.2: 700 ms in
        // total, fade-out starts at 350 ms, and the fade-in speed 0.2 / 245 ≈ 0.00082 per ms
        // reaches the peak at 245 ms. The fade-out speed 0.2 / 350 ≈ 0.00057 per ms reaches zero
        // at 700 ms. A zero or negative duration leaves the state unchanged, and a new trigger
        // during an effect restarts the timing from the current alpha.
        long now = Util.m_137550_();
        long durationMs = durationTicks * 50L;
        if (durationMs <= 0) return;

        peakAlpha = peak;
        targetAlpha = peak;
        fadeOutStartMs = now + (durationMs / 2);
        effectEndMs = now + durationMs;

        // Fade-in is 35% of duration
        float fadeInTimeMs = durationMs * 0.35f;
        // Fade out is 50% of duration
        float fadeOutTimeMs = durationMs * 0.50f;

        fadeInSpeed = peak / fadeInTimeMs;
        fadeOutSpeed = peak / fadeOutTimeMs;
    }

    // Returns a fov modifier based on active overlay intensity
    public static float getFovModifier() {
        // Returns no zoom when the peak or the current alpha is zero, which also avoids dividing
        // by a zero peak; otherwise an alpha of 0.1 against a peak of 0.2 with a configured 0.96
        // gives a factor of 0.5 and a multiplier of 1 - 0.5 * 0.04 = 0.98.
        if (peakAlpha <= 0 || currentRenderAlpha <= 0) return 1.0f;

        // Normalized based on current overlay alpha relative to peak
        float factor = Math.min(currentRenderAlpha / peakAlpha, 1.0f);

        // Get target FOV from config
        float targetZoom = CoupConfig.EFFECT_FOV.get().floatValue();

        // Interpolate between 1.0f (no zoom) and configured targetZoom based on factor
        return 1.0f - (factor * (1.0f - targetZoom));
    }

    // Render overlay
    public static final IGuiOverlay HUD_OVERLAY = (gui, guiGraphics, partialTick, screenWidth, screenHeight) -> {
        long now = Util.m_137550_();
        // The first frame sets the reference time, so deltaMs starts at 0 rather than at the whole
        // clock value.
        if (lastFrameTime == 0) lastFrameTime = now;

        long deltaMs = now - lastFrameTime;
        lastFrameTime = now;

        // Update target alpha based on time
        if (now > effectEndMs) {
            targetAlpha = 0.0f;
        } else {
            // In effect the target is the peak only until fadeOutStartMs and zero afterwards,
            // including after effectEndMs.
            if (now > fadeOutStartMs) {
                targetAlpha = 0.0f;
            } else {
                targetAlpha = peakAlpha;
            }
        }

        // Linear interpolate towards target alpha
        if (currentRenderAlpha < targetAlpha) {
            // Each step is clamped to the target so the alpha never overshoots; before any trigger
            // both speeds are 0 and the alpha stays 0.
            currentRenderAlpha = Math.min(currentRenderAlpha + (fadeInSpeed * deltaMs), targetAlpha);
        } else if (currentRenderAlpha > targetAlpha) {
            currentRenderAlpha = Math.max(currentRenderAlpha - (fadeOutSpeed * deltaMs), targetAlpha);
        }

        // Skips drawing once the alpha is negligible, which also skips the render state changes.
        if (currentRenderAlpha > 0.001f) {
            RenderSystem.disableDepthTest();
            RenderSystem.depthMask(false);

            RenderSystem.enableBlend();
            // SRC_ALPHA with ONE adds the texture onto the frame, brightening it rather than
            // covering it.
            RenderSystem.blendFunc(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE);

            // Scales the vignette's alpha by the current fade alpha.
            RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, currentRenderAlpha);

            guiGraphics.m_280398_(VIGNETTE_TEX, 0, 0, -90, 0.0F, 0.0F, screenWidth, screenHeight, screenWidth, screenHeight);

            // Resets the shader colour, depth and blend state so that anything drawn afterwards is
            // not tinted or blended.
            RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
            RenderSystem.depthMask(true);
            RenderSystem.enableDepthTest();
            RenderSystem.defaultBlendFunc();
            RenderSystem.disableBlend();
        }
    };
}
