// Stand-in for Minecraft's LocalPlayer: the client's player, its messages and its connection.
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Player {
    public final ClientPacketListener f_108617_;

    public LocalPlayer(UUID uuid, ClientPacketListener connection) {
        super(uuid, new Level(true));
        this.f_108617_ = connection;
    }

    /**
     * Prints a hotbar or chat line, where Minecraft draws the message above the hotbar or in chat.
     */
    public void m_5661_(Component message, boolean overlay) {
        Minecraft.m_91087_().print(overlay ? "hotbar" : "chat", message.getString());
    }
}
