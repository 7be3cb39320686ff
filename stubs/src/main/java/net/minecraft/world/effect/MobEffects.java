// Stand-in for Minecraft's MobEffects: the effects the mod gives.
package net.minecraft.world.effect;

/**
 * These effects only carry a name; none acts on the player here.
 */
public class MobEffects {
    public static final MobEffect f_19605_ = new MobEffect("regeneration");
    public static final MobEffect f_19598_ = new MobEffect("haste");
    public static final MobEffect f_19596_ = new MobEffect("speed");
    public static final MobEffect f_19621_ = new MobEffect("luck");
    public static final MobEffect f_19611_ = new MobEffect("night_vision");
    public static final MobEffect f_19614_ = new MobEffect("poison");
    public static final MobEffect f_19597_ = new MobEffect("slowness");
    public static final MobEffect f_19613_ = new MobEffect("weakness");
    public static final MobEffect f_19604_ = new MobEffect("nausea");
    public static final MobEffect f_19612_ = new MobEffect("hunger");
}
