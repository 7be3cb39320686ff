// Stand-in for Minecraft's Util: the platform, which opens links (here it prints them).
package net.minecraft;

import net.minecraft.client.Minecraft;

public class Util {
    public static OS m_137581_() {
        return OS.ANY;
    }

    public enum OS {
        ANY;

        public void m_137646_(String url) {
            Minecraft.m_91087_().print("link", url);
        }
    }
}
