// Stand-in for Minecraft's TextureManager: loads textures from assets/<namespace>/<path> on the classpath.
package net.minecraft.client.renderer.texture;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public class TextureManager {
    public final Set<ResourceLocation> loaded = new HashSet<>();

    public void m_174784_(ResourceLocation id) {
        if (TextureManager.class.getResource("/assets/" + id.namespace() + "/" + id.path()) == null) {
            throw new IllegalStateException("Missing texture " + id);
        }
        loaded.add(id);
    }
}
