// Stand-in for Minecraft's TextureManager: the textures registered by name.
package net.minecraft.client.renderer.texture;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;

/**
 * Unlike the game, a replaced texture is not closed.
 */
public class TextureManager {
    private final Map<ResourceLocation, AbstractTexture> textures = new ConcurrentHashMap<>();

    public void m_118495_(ResourceLocation location, AbstractTexture texture) {
        textures.put(location, texture);
    }

    public boolean isRegistered(ResourceLocation location) {
        return textures.containsKey(location);
    }
}
