// Stand-in for Minecraft's GuiGraphics: records each textured draw with the render state at that moment.
package net.minecraft.client.gui;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public final List<Draw> draws = new ArrayList<>();

    /**
     * Records, not draws; ignores blit offset, u, v and texture size, which Minecraft uses.
     */
    public void m_280398_(ResourceLocation texture, int x, int y, int blitOffset, float u, float v,
            int width, int height, int textureWidth, int textureHeight) {
        draws.add(new Draw(texture, x, y, width, height, RenderSystem.shaderAlpha,
                RenderSystem.blend ? RenderSystem.sourceFactor : null, RenderSystem.blend ? RenderSystem.destFactor : null));
    }

    public record Draw(ResourceLocation texture, int x, int y, int width, int height, float alpha,
            GlStateManager.SourceFactor sourceFactor, GlStateManager.DestFactor destFactor) {}
}
