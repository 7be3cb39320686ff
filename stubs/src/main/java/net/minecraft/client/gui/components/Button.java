// Stand-in for Minecraft's Button: a labelled area that runs its action when pressed while active.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/**
 * Tooltip and focus are only stored; a button built without bounds is 0 by 0, where the game's
 * builder defaults to 150 by 20.
 */
public class Button {
    public boolean f_93623_ = true;
    public int x, y, width, height;
    private final Component message;
    private final OnPress onPress;
    private Tooltip tooltip;
    private boolean focused;

    private Button(Component message, OnPress onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public static Builder m_253074_(Component message, OnPress onPress) {
        return new Builder(new Button(message, onPress));
    }

    public String getMessage() {
        return message.getString();
    }

    public void press() {
        onPress.onPress(this);
    }

    public void m_257544_(Tooltip tooltip) {
        this.tooltip = tooltip;
    }

    public void m_93692_(boolean focused) {
        this.focused = focused;
    }

    public interface OnPress {
        void onPress(Button button);
    }

    public static class Builder {
        private final Button button;

        private Builder(Button button) {
            this.button = button;
        }

        public Builder m_252987_(int x, int y, int width, int height) {
            button.x = x;
            button.y = y;
            button.width = width;
            button.height = height;
            return this;
        }

        public Builder m_257505_(Tooltip tooltip) {
            button.tooltip = tooltip;
            return this;
        }

        public Button m_253136_() {
            return button;
        }
    }
}
