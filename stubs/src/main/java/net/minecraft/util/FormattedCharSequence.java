// Stand-in for Minecraft's FormattedCharSequence: one line of wrapped text.
package net.minecraft.util;

public record FormattedCharSequence(String text) {
}
