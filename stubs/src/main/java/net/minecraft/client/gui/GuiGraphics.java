// Stand-in for Minecraft's GuiGraphics: what is drawn is printed, with where it is drawn.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

/**
 * Colour and texture u, v are ignored, and the width is fixed at Minecraft.WIDTH rather than the
 * window's scaled width.
 */
public class GuiGraphics {
    private final Minecraft minecraft;

    public GuiGraphics(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public int m_280182_() {
        return Minecraft.WIDTH;
    }

    public void m_280488_(Font font, String text, int x, int y, int colour) {
        minecraft.print("text " + x + "," + y, text);
    }

    public void m_280137_(Font font, String text, int centreX, int y, int colour) {
        m_280488_(font, text, centreX - font.m_92895_(text) / 2, y, colour);
    }

    public void m_280364_(Font font, FormattedCharSequence line, int centreX, int y, int colour) {
        m_280137_(font, line.text(), centreX, y, colour);
    }

    public void m_280653_(Font font, Component text, int centreX, int y, int colour) {
        m_280137_(font, text.getString(), centreX, y, colour);
    }

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height,
                          int textureWidth, int textureHeight) {
        boolean loaded = minecraft.m_91097_().isRegistered(texture);
        minecraft.print("image " + x + "," + y + " " + width + "x" + height,
                texture + (loaded ? " (texture loaded)" : " (no texture)"));
    }
}
