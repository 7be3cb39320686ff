// Stand-in for the game: Minecraft 1.20.1 with Forge 47, one player in single player (the client and
// its integrated server in one process). It loads the mod from the class path entry that holds
// META-INF/mods.toml, as Forge would, then plays the lines typed on standard input:
//   /command     typed in chat: the client's commands first, then the server's
//   tick N       N game ticks: player ticks (start and end, server side) and client ticks
//   tab          hold Tab for one frame and draw the HUD
//   screen       draw the open screen: its text, images and numbered buttons
//   click N      click button N at its centre; click X Y clicks the point X Y
//   player       the player's inventory, effects, XP, food, position and facing
// The game folder is run/ (config in run/config/).
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.stream.Stream;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLPaths;

public final class Game {
    private static final int TAB = 258;
    private final Minecraft minecraft;
    private final ServerPlayer player;
    private final List<Method> forgeBus = new ArrayList<>(), modBus = new ArrayList<>();
    private final List<KeyMapping> keys = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
        System.setOut(out);
        Game game = new Game(Path.of("run"), out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                game.type(line.strip());
            } catch (RuntimeException e) {
                out.println("[game] could not do '" + line + "': " + e);
            }
        }
    }

    /** Starts a world in gameDir whose player, on the server and on the client, shows all it sees on out. */
    public Game(Path gameDir, PrintStream out) throws Exception {
        FMLPaths.gameDir = gameDir;
        Files.createDirectories(FMLPaths.CONFIGDIR.get());
        minecraft = new Minecraft(out);
        UUID uuid = UUID.randomUUID();
        player = new ServerPlayer(uuid);
        ItemStack pickaxe = new ItemStack(new Item("iron_pickaxe", 1, 250));
        pickaxe.m_41721_(120);
        player.m_150109_().m_6836_(0, pickaxe);
        CommandDispatcher<CommandSourceStack> client = new CommandDispatcher<>(), server = new CommandDispatcher<>();
        minecraft.f_91074_ = new LocalPlayer(uuid,
                new ClientPacketListener(client, new CommandSourceStack(null), server, new CommandSourceStack(player)));
        loadMods();
        post(modBus, new RegisterKeyMappingsEvent(keys));
        post(forgeBus, new RegisterCommandsEvent(server));
        post(forgeBus, new RegisterClientCommandsEvent(client));
    }

    public ServerPlayer player() {
        return player;
    }

    public void type(String line) {
        String[] words = line.split(" ");
        Screen screen = minecraft.f_91080_;
        switch (words[0]) {
            case "tick" -> {
                for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) tick();
            }
            case "tab" -> {
                keys.forEach(key -> key.setDown(key.keyCode == TAB));
                post(forgeBus, new RenderGuiOverlayEvent.Post(new GuiGraphics(minecraft)));
                keys.forEach(key -> key.setDown(false));
            }
            case "screen", "click" -> {
                if (screen == null) {
                    minecraft.print("game", "no screen is open");
                } else if (words[0].equals("screen")) {
                    minecraft.print("screen", screen.getTitle());
                    screen.m_88315_(new GuiGraphics(minecraft), 0, 0, 0);
                } else if (words.length == 3) {
                    screen.m_6375_(Double.parseDouble(words[1]), Double.parseDouble(words[2]), 0);
                } else {
                    Button b = screen.getButtons().get(Integer.parseInt(words[1]) - 1);
                    screen.m_6375_(b.x + b.width / 2.0, b.y + b.height / 2.0, 0);
                }
            }
            case "player" -> minecraft.print("player", player.toString());
            default -> {
                if (line.startsWith("/")) minecraft.f_91074_.f_108617_.m_246623_(line.substring(1));
                else if (!line.isEmpty()) minecraft.print("game", "unknown line: " + line);
            }
        }
        minecraft.runTasks();
    }

    private void tick() {
        for (TickEvent.Phase phase : TickEvent.Phase.values()) post(forgeBus, new TickEvent.PlayerTickEvent(phase, player));
        for (TickEvent.Phase phase : TickEvent.Phase.values()) post(forgeBus, new TickEvent.ClientTickEvent(phase));
        minecraft.runTasks();
    }

    /** Constructs each @Mod class and puts the client's @SubscribeEvent methods on their bus. */
    private void loadMods() throws Exception {
        ClassLoader loader = Game.class.getClassLoader();
        for (URL toml : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            Path root = Path.of(toml.toURI()).getParent().getParent();
            List<Path> classes;
            try (Stream<Path> files = Files.walk(root)) {
                classes = files.filter(f -> f.toString().endsWith(".class")).toList();
            }
            for (Path file : classes) {
                String name = root.relativize(file).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "");
                Class<?> type = Class.forName(name, false, loader);
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                if (subscriber != null && List.of(subscriber.value()).contains(Dist.CLIENT)) {
                    for (Method method : type.getDeclaredMethods()) {
                        if (!method.isAnnotationPresent(SubscribeEvent.class)) continue;
                        method.setAccessible(true);
                        (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : forgeBus).add(method);
                    }
                }
                Mod mod = type.getAnnotation(Mod.class);
                if (mod != null) {
                    type.getDeclaredConstructor().newInstance();
                    minecraft.print("game", "loaded mod " + mod.value());
                }
            }
        }
    }

    private static void post(List<Method> bus, Object event) {
        for (Method method : bus) {
            if (!method.getParameterTypes()[0].isInstance(event)) continue;
            try {
                method.invoke(null, event);
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof RuntimeException r ? r : new IllegalStateException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
