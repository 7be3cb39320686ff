// Stand-in for Minecraft's Screen: a titled screen with its buttons, drawn and clicked.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

/**
 * The mouse button number is ignored, so any mouse button presses a button, where the game's
 * buttons take only the left one; the background draws nothing, and widgets are printed, not
 * rendered.
 */
public abstract class Screen {
    public int f_96543_, f_96544_;
    protected Font f_96547_;
    private final Component title;
    private final List<Button> widgets = new ArrayList<>();

    protected Screen(Component title) {
        this.title = title;
    }

    public String getTitle() {
        return title.getString();
    }

    public List<Button> getButtons() {
        return widgets;
    }

    /** Sets the window size and builds the widgets, as the game does when the screen is shown. */
    public void init(Minecraft minecraft, int width, int height) {
        this.f_96547_ = minecraft.f_91062_;
        this.f_96543_ = width;
        this.f_96544_ = height;
        m_7856_();
    }

    protected void m_7856_() {
    }

    protected void m_169413_() {
        widgets.clear();
    }

    protected <T extends Button> T m_142416_(T widget) {
        widgets.add(widget);
        return widget;
    }

    public void m_7379_() {
        Minecraft.m_91087_().m_91152_(null);
    }

    public void m_280273_(GuiGraphics graphics) {
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (int i = 0; i < widgets.size(); i++) {
            Button b = widgets.get(i);
            Minecraft.m_91087_().print("button " + (i + 1) + " " + b.x + "," + b.y + " " + b.width + "x" + b.height,
                    b.getMessage() + (b.f_93623_ ? " (active)" : " (inactive)"));
        }
    }

    /** The first active button under the point is pressed. */
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (Button b : List.copyOf(widgets)) {
            if (b.f_93623_ && mouseX >= b.x && mouseX < b.x + b.width && mouseY >= b.y && mouseY < b.y + b.height) {
                b.press();
                return true;
            }
        }
        return false;
    }

    public boolean m_7043_() {
        return true;
    }
}
