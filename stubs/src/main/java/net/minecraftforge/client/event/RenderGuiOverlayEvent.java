// Stand-in for Forge's RenderGuiOverlayEvent: the in-game HUD is drawn; Post comes after it.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiGraphics;

public class RenderGuiOverlayEvent {
    private final GuiGraphics graphics;

    public RenderGuiOverlayEvent(GuiGraphics graphics) {
        this.graphics = graphics;
    }

    public GuiGraphics getGuiGraphics() {
        return graphics;
    }

    public static class Post extends RenderGuiOverlayEvent {
        public Post(GuiGraphics graphics) {
            super(graphics);
        }
    }
}
