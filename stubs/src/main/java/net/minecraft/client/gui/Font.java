// Stand-in for Minecraft's Font: every character is 6 px wide and a line 9 px high; § codes take no room.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    public final int f_92710_ = 9;

    public int m_92895_(String text) {
        return plain(text).length() * 6;
    }

    public int m_92852_(FormattedText text) {
        return m_92895_(text.getString());
    }

    /** Breaks the text into lines no wider than width, between words and at each new line. */
    public List<FormattedCharSequence> m_92923_(FormattedText text, int width) {
        List<FormattedCharSequence> lines = new ArrayList<>();
        for (String paragraph : text.getString().split("\n")) {
            String line = "";
            for (String word : paragraph.split(" ")) {
                if (!line.isEmpty() && m_92895_(line + " " + word) > width) {
                    lines.add(new FormattedCharSequence(line));
                    line = word;
                } else {
                    line = line.isEmpty() ? word : line + " " + word;
                }
            }
            lines.add(new FormattedCharSequence(line));
        }
        return lines;
    }

    /** The text as shown: each § and the character after it are formatting, not text. */
    public static String plain(String text) {
        return text.replaceAll("§.", "");
    }
}
