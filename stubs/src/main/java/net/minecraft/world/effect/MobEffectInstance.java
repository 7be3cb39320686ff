// Stand-in for Minecraft's MobEffectInstance: an effect with its length in ticks and its level (0 is I).
package net.minecraft.world.effect;

public class MobEffectInstance {
    public final MobEffect effect;
    public final int duration;
    public final int amplifier;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    /** A stronger effect, or the same one for longer, replaces this one. */
    public boolean yieldsTo(MobEffectInstance other) {
        return other.amplifier > amplifier || other.amplifier == amplifier && other.duration > duration;
    }

    @Override
    public String toString() {
        return effect + " " + (amplifier + 1) + " for " + duration + " ticks";
    }
}
