// Stand-in for Minecraft's Player: a player in a level, known by its UUID.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.world.level.Level;

public abstract class Player {
    private final UUID uuid;
    private final Level level;

    protected Player(UUID uuid, Level level) {
        this.uuid = uuid;
        this.level = level;
    }

    public Level m_9236_() {
        return level;
    }

    public UUID m_20148_() {
        return uuid;
    }
}
