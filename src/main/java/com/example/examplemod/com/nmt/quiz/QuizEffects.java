/*
 * Defines the rewards and punishments a quiz can give to a server player as two enums, each with
 * an apply method that switches on the constant. Effect constants add a MobEffectInstance lasting
 * durationTicks, while item, food, experience, sound, seed and view constants ignore the duration.
 * Amplifiers are zero-based, so 1 means level II and 14 means level XV.
 */
package com.example.examplemod.com.nmt.quiz;

import java.util.Collections;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class QuizEffects {

    // ──────────────────────────────── ПОЗИТИВНИЕ ЭФФЕКТЫ ────────────────────────────────
    public enum QuizReward {
        GOLDEN_APPLE,      // Золотое яблоко
        REGENERATION,      // Регенерація II
        HASTE,             // Haste II
        SPEED,             // Швидкість I
        MELON_10,          // 10 шматків кавуна
        NOTHING,           // Нічого (нейтрально)
        LUCK,              // Удача I
        DIAMOND,           // Алмаз
        XP_300,            // 300 XP
        NIGHT_VISION,      // Нічне бачення
        REPAIR_ITEM,       // Ремонт предмета в руці (+50 міцності)
        FULL_FOOD;         // Насичення

        /**
         * The caller chooses the constant and the duration. NOTHING is a valid choice and changes
         * nothing.
         */
        public void apply(ServerPlayer player, int durationTicks) {
            switch (this) {
                case GOLDEN_APPLE:
                    // A new stack is created on every call, so repeated rewards never share one
                    // ItemStack.
                    player.m_36356_(new ItemStack(Items.f_42436_));
                    break;

                case REGENERATION:
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, durationTicks, 1));
                    break;

                case HASTE:
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19598_, durationTicks, 1));
                    break;

                case SPEED:
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, durationTicks, 0));
                    break;

                case MELON_10:
                    player.m_36356_(new ItemStack(Items.f_42575_, 10));
                    break;

                case LUCK:
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19621_, durationTicks, 0));
                    break;

                case DIAMOND:
                    player.m_36356_(new ItemStack(Items.f_42415_));
                    break;

                case XP_300:
                    player.m_6756_(300);
                    break;

                case NIGHT_VISION:
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, durationTicks, 0));
                    break;

                case REPAIR_ITEM:
                    // The stack returned by m_21205_ is changed in place. Its damage value drops
                    // by 50 and is clamped at 0, so damage 30 becomes 0 and damage 120 becomes 70.
                    ItemStack item = player.m_21205_();
                    // Stacks that fail m_41763_ are left unchanged.
                    if (item.m_41763_()) {
                        item.m_41721_(Math.max(0, item.m_41773_() - 50));
                    }
                    break;

                case FULL_FOOD:
                    player.m_36324_().m_38707_(20, 1.0F);
                    break;

                case NOTHING:
                    // Нічого — тихо
                    break;
            }
        }
    }

    // ──────────────────────────────── НЕГАТИВНИЕ ЭФФЕКТЫ ────────────────────────────────
    public enum QuizPunishment {
        POISON,       // Отрута I
        SPEED_15,     // Швидкість XV
        SLOWNESS,     // Повільність II
        WEAKNESS,     // Слабкість I
        NAUSEA_3,     // Нудота 3 (тошнота)
        HUNGER,       // Голод II
        FILL_WHEAT_SEEDS,
        REMOVE_3_LEVELS,
        CREEPER_SOUND,
        TURN_AROUND;  // Розвертає погляд на 180°

        /**
         * Like QuizReward.apply, every case ends in break, so exactly one action runs per call.
         */
        public void apply(ServerPlayer player, int durationTicks) {
            switch (this) {
                case POISON:
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19614_, durationTicks, 0));
                    break;

                case SPEED_15:
                    // Amplifier 14 gives level XV, far above the levels used by the other speed
                    // constant.
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, durationTicks, 14));
                    break;

                case SLOWNESS:
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, durationTicks, 1));
                    break;

                case WEAKNESS:
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, durationTicks, 0));
                    break;

                case NAUSEA_3:
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, durationTicks, 2));
                    break;

                case HUNGER:
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19612_, durationTicks, 1));
                    break;

                case CREEPER_SOUND:
                    // Volume and pitch are both 1.0, and no effect or duration is applied.
                    player.m_6330_(SoundEvents.f_11837_, SoundSource.PLAYERS, 1.0f, 1.0f);                    break;
                case FILL_WHEAT_SEEDS:
                    fillEmptySlotsWithSeeds(player);
                    break;

                case REMOVE_3_LEVELS:
                    // Passes -3 to m_6749_, matching the constant name. durationTicks is not used.
                    player.m_6749_(-3);
                    break;
                case TURN_AROUND:
                    // Sends the current x, y, z and pitch back unchanged, with yaw plus 180, so a
                    // yaw of 90 becomes 270. An empty set is passed as the last argument.
                    player.f_8906_.m_9780_(
                            player.m_20185_(),
                            player.m_20186_(),
                            player.m_20189_(),
                            player.m_146908_() + 180f,
                            player.m_146909_(),
                            Collections.emptySet()
                    );
                    break;
            }
        }
    }

    /**
     * Only slots that test empty with m_41619_ are replaced, each with a new stack of 64, and
     * occupied slots keep their items. The loop runs over every index below m_6643_, so it reaches
     * all slots the inventory reports.
     */
    private static void fillEmptySlotsWithSeeds(ServerPlayer player) {
        Inventory inventory = player.m_150109_();

        for (int i = 0; i < inventory.m_6643_(); i++) {
            ItemStack stack = inventory.m_8020_(i);
            if (stack.m_41619_()) {
                inventory.m_6836_(i, new ItemStack(Items.f_42404_, 64));
            }
        }
    }
}
