// Stand-in for Minecraft's client: the local player, the open screen, the font, textures and the
// game thread's task queue. What the player would see or hear is printed, one "[kind] text" line each.
package net.minecraft.client;

import java.io.PrintStream;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.texture.TextureManager;

public class Minecraft implements Executor {
    /** The scaled window a screen is laid out in. */
    public static final int WIDTH = 960, HEIGHT = 540;
    private static Minecraft instance;

    public LocalPlayer f_91074_;
    public Screen f_91080_;
    public final Font f_91062_ = new Font();
    private final TextureManager textures = new TextureManager();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final PrintStream out;

    public Minecraft(PrintStream out) {
        this.out = out;
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    public void m_91152_(Screen screen) {
        if (screen != null) print("screen", "opened " + screen.getTitle());
        else if (f_91080_ != null) print("screen", "closed");
        f_91080_ = screen;
        if (screen != null) screen.init(this, WIDTH, HEIGHT);
    }

    public void m_6937_(Runnable task) {
        tasks.add(task);
    }

    @Override
    public void execute(Runnable task) {
        tasks.add(task);
    }

    public TextureManager m_91097_() {
        return textures;
    }

    /** Runs the tasks handed to the game thread, those they hand on included. */
    public void runTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    }

    /** Prints one thing shown to the player, without its § formatting codes. */
    public void print(String kind, String text) {
        out.println("[" + kind + "] " + Font.plain(text));
    }
}
