// Stand-in for Mojang's RenderSystem: keeps the render state it is given, so a draw can be seen.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager;

public class RenderSystem {
    public static boolean depthTest = true;
    public static boolean depthMask = true;
    public static boolean blend;
    public static GlStateManager.SourceFactor sourceFactor = GlStateManager.SourceFactor.SRC_ALPHA;
    public static GlStateManager.DestFactor destFactor = GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA;
    public static float shaderAlpha = 1.0f;

    public static void disableDepthTest() {
        depthTest = false;
    }

    public static void enableDepthTest() {
        depthTest = true;
    }

    public static void depthMask(boolean mask) {
        depthMask = mask;
    }

    public static void enableBlend() {
        blend = true;
    }

    public static void disableBlend() {
        blend = false;
    }

    public static void blendFunc(GlStateManager.SourceFactor source, GlStateManager.DestFactor dest) {
        sourceFactor = source;
        destFactor = dest;
    }

    public static void defaultBlendFunc() {
        blendFunc(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
    }

    /**
     * Keeps only the alpha, ignoring red, green and blue, which Minecraft's RenderSystem sets as
     * the shader colour.
     */
    public static void setShaderColor(float red, float green, float blue, float alpha) {
        shaderAlpha = alpha;
    }
}
