// Stand-in for Minecraft's ServerGamePacketListenerImpl: the server's connection to a player.
package net.minecraft.server.network;

import java.util.Set;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.RelativeMovement;

public class ServerGamePacketListenerImpl {
    private final ServerPlayer player;

    public ServerGamePacketListenerImpl(ServerPlayer player) {
        this.player = player;
    }

    /** Moves the player there, facing yaw and pitch. */
    public void m_9780_(double x, double y, double z, float yaw, float pitch, Set<RelativeMovement> relative) {
        player.moveTo(x, y, z, yaw, pitch);
    }
}
