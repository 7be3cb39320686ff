// Stand-in for Minecraft's ServerPlayer: the server's player, with its inventory, effects, XP, food,
// position and facing. Its chat messages and sounds are printed.
package net.minecraft.server.level;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl(this);
    private final Inventory inventory = new Inventory();
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final FoodData foodData = new FoodData();
    private int experienceLevel, experiencePoints;
    private double x = 0.5, y = 64, z = 0.5;
    private float yaw, pitch;

    public ServerPlayer(UUID uuid) {
        super(uuid, new Level(false));
    }

    public void m_213846_(Component message) {
        Minecraft.m_91087_().print("chat", message.getString());
    }

    public boolean m_36356_(ItemStack stack) {
        return inventory.add(stack);
    }

    public boolean m_7292_(MobEffectInstance effect) {
        MobEffectInstance old = effects.get(effect.effect);
        // Unlike the game, no hidden effect is kept: a weaker but longer effect is refused, and a
        // replaced one is lost.
        if (old != null && !old.yieldsTo(effect)) return false;
        effects.put(effect.effect, effect);
        return true;
    }

    /** XP points fill the bar; a full bar is the next level: 7 points for level 1, then 2 more each level up to 15. */
    public void m_6756_(int points) {
        // Negative points only lower this count, which can fall below 0; the game takes levels
        // away instead.
        experiencePoints += points;
        for (int need; experiencePoints >= (need = pointsForNextLevel()); experiencePoints -= need) experienceLevel++;
    }

    private int pointsForNextLevel() {
        if (experienceLevel >= 30) return 112 + (experienceLevel - 30) * 9;
        return experienceLevel >= 15 ? 37 + (experienceLevel - 15) * 5 : 7 + experienceLevel * 2;
    }

    public void m_6749_(int levels) {
        experienceLevel = Math.max(0, experienceLevel + levels);
    }

    /**
     * Always slot 0 here; the game gives the selected hotbar slot.
     */
    public ItemStack m_21205_() {
        return inventory.m_8020_(0);
    }

    public FoodData m_36324_() {
        return foodData;
    }

    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) {
        Minecraft.m_91087_().print("sound", sound + " (" + source + ", volume " + volume + ", pitch " + pitch + ")");
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public float m_146908_() {
        return yaw;
    }

    public float m_146909_() {
        return pitch;
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public void moveTo(double x, double y, double z, float yaw, float pitch) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw % 360;
        this.pitch = pitch;
    }

    @Override
    public String toString() {
        return "inventory:" + inventory + "\n  effects: " + (effects.isEmpty() ? "none" : effects.values())
                + "\n  XP: level " + experienceLevel + ", " + experiencePoints + " points"
                + "\n  food: " + foodData
                + "\n  position: " + x + " " + y + " " + z + ", facing yaw " + yaw + " pitch " + pitch;
    }
}
