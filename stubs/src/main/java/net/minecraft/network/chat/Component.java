// Stand-in for Minecraft's Component: a chat or screen text, here always literal.
package net.minecraft.network.chat;

public final class Component implements FormattedText {
    private final String text;

    private Component(String text) {
        this.text = text;
    }

    public static Component m_237113_(String text) {
        return new Component(text);
    }

    @Override
    public String getString() {
        return text;
    }
}
