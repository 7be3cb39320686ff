// Stand-in for Minecraft's ClientPacketListener: sends a command, to the client's commands first
// (as Forge does), else to the integrated server's.
package net.minecraft.client.multiplayer;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;

/**
 * Nothing is sent over a network: the command runs at once on this thread, and a refusal is
 * printed.
 */
public class ClientPacketListener {
    private final CommandDispatcher<CommandSourceStack> client, server;
    private final CommandSourceStack clientSource, serverSource;

    public ClientPacketListener(CommandDispatcher<CommandSourceStack> client, CommandSourceStack clientSource,
                                CommandDispatcher<CommandSourceStack> server, CommandSourceStack serverSource) {
        this.client = client;
        this.clientSource = clientSource;
        this.server = server;
        this.serverSource = serverSource;
    }

    public void m_246623_(String command) {
        try {
            if (client.knows(command)) client.execute(command, clientSource);
            else server.execute(command, serverSource);
        } catch (CommandSyntaxException e) {
            Minecraft.m_91087_().print("error", e.getMessage());
        }
    }
}
