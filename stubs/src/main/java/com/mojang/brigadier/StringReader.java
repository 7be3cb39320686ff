// Stand-in for Brigadier's StringReader: the command line and the parser's place in it.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringReader {
    public final String string;
    public int cursor;

    public StringReader(String string) {
        this.string = string;
    }

    public boolean canRead() {
        return cursor < string.length();
    }

    public char peek() {
        return string.charAt(cursor);
    }

    /** Reads up to the next space: one word of the command. */
    public String readWord() {
        int start = cursor;
        while (canRead() && peek() != ' ') cursor++;
        return string.substring(start, cursor);
    }

    /** A word of 0-9, A-Z, a-z, _ - . + or a "quoted string" with \" and \\ escapes. */
    public String readString() throws CommandSyntaxException {
        if (canRead() && peek() == '"') {
            StringBuilder sb = new StringBuilder();
            for (cursor++; canRead(); cursor++) {
                char c = peek();
                if (c == '"') {
                    cursor++;
                    return sb.toString();
                }
                if (c == '\\' && cursor + 1 < string.length()) c = string.charAt(++cursor);
                sb.append(c);
            }
            throw new CommandSyntaxException("Unclosed quoted string");
        }
        int start = cursor;
        while (canRead() && (Character.isLetterOrDigit(peek()) && peek() < 128 || "_-.+".indexOf(peek()) >= 0)) cursor++;
        return string.substring(start, cursor);
    }
}
