// Stand-in for Minecraft's AbstractTexture: a texture the texture manager can hold.
package net.minecraft.client.renderer.texture;

public abstract class AbstractTexture {
}
