/*
 * Applies every QuizReward and QuizPunishment to a player and checks the printed player state for
 * the expected item, effect, sound, XP, inventory or facing. Each case builds its own Play, so it
 * starts from the player described on after. The 600 passed to apply appears as the effect length
 * in ticks. The counts at the end of each test fail when an enum constant is added without a case
 * here.
 */
package com.example.examplemod.com.nmt.quiz;

import static java.util.Map.entry;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.examplemod.com.nmt.quiz.QuizEffects.QuizPunishment;
import com.example.examplemod.com.nmt.quiz.QuizEffects.QuizReward;

import java.nio.file.Path;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class QuizEffectsTest {
    @TempDir
    Path dir;

    /** What a new player shows after the effect: one holding an iron pickaxe with 120 damage. */
    private String after(Consumer<ServerPlayer> effect) throws Exception {
        Play play = new Play(dir);
        effect.accept(play.game.player());
        return play.type("player");
    }

    /**
     * Runs each entry on its own new player and, on a miss, fails with the constant's name and the
     * whole printed state.
     */
    private <E> void assertEach(Map<E, String> shows, BiConsumer<E, ServerPlayer> apply) throws Exception {
        for (var effect : shows.entrySet()) {
            String shown = after(p -> apply.accept(effect.getKey(), p));
            assertTrue(shown.contains(effect.getValue()), effect.getKey() + ":\n" + shown);
        }
    }

    @Test
    void eachRewardGivesWhatItsNameSays() throws Exception {
        // XP_300 lands on level 14 with 20 points because levels 0 to 13 cost 7, 9, … 33, which is
        // 280 points in all, and 300 − 280 = 20. REPAIR_ITEM takes the pickaxe from damage 120 to
        // 70, so it repairs 50.
        Map<QuizReward, String> rewards = Map.ofEntries(
                entry(QuizReward.GOLDEN_APPLE, " 1:golden_apple x1\n"),
                entry(QuizReward.REGENERATION, "[regeneration 2 for 600 ticks]"),
                entry(QuizReward.HASTE, "[haste 2 for 600 ticks]"),
                entry(QuizReward.SPEED, "[speed 1 for 600 ticks]"),
                entry(QuizReward.MELON_10, " 1:melon_slice x10\n"),
                entry(QuizReward.LUCK, "[luck 1 for 600 ticks]"),
                entry(QuizReward.DIAMOND, " 1:diamond x1\n"),
                entry(QuizReward.XP_300, "XP: level 14, 20 points"),
                entry(QuizReward.NIGHT_VISION, "[night_vision 1 for 600 ticks]"),
                entry(QuizReward.REPAIR_ITEM, "iron_pickaxe x1 (damage 70/250)"),
                entry(QuizReward.FULL_FOOD, "food: 20, saturation 20.0"));
        assertEach(rewards, (reward, p) -> reward.apply(p, 600));
        // NOTHING is the one reward kept outside the map, hence the plus one; a new reward without
        // an entry fails here.
        assertEquals(QuizReward.values().length, rewards.size() + 1);
        // NOTHING prints nothing of its own, so it is checked against a player that no effect
        // touched.
        assertEquals(after(p -> { }), after(p -> QuizReward.NOTHING.apply(p, 600)));
        assertTrue(after(p -> {
            // After m_41721_(30), REPAIR_ITEM is expected to end at damage 0 of 250.
            p.m_21205_().m_41721_(30);
            QuizReward.REPAIR_ITEM.apply(p, 600);
        }).contains("(damage 0/250)"));
    }

    @Test
    void eachPunishmentDoesWhatItsNameSays() throws Exception {
        // FILL_WHEAT_SEEDS keeps the pickaxe in slot 0 and puts stacks of 64 seeds from slot 1.
        // TURN_AROUND leaves the player at 0.5 64.0 0.5 facing yaw 180.
        Map<QuizPunishment, String> punishments = Map.ofEntries(
                entry(QuizPunishment.POISON, "[poison 1 for 600 ticks]"),
                entry(QuizPunishment.SPEED_15, "[speed 15 for 600 ticks]"),
                entry(QuizPunishment.SLOWNESS, "[slowness 2 for 600 ticks]"),
                entry(QuizPunishment.WEAKNESS, "[weakness 1 for 600 ticks]"),
                entry(QuizPunishment.NAUSEA_3, "[nausea 3 for 600 ticks]"),
                entry(QuizPunishment.HUNGER, "[hunger 2 for 600 ticks]"),
                entry(QuizPunishment.FILL_WHEAT_SEEDS, "inventory: 0:iron_pickaxe x1 (damage 120/250) 1:wheat_seeds x64"),
                entry(QuizPunishment.CREEPER_SOUND, "[sound] entity.creeper.primed (PLAYERS, volume 1.0, pitch 1.0)"),
                entry(QuizPunishment.TURN_AROUND, "position: 0.5 64.0 0.5, facing yaw 180.0 pitch 0.0"));
        assertEach(punishments, (punishment, p) -> punishment.apply(p, 600));
        // Slot 35 is checked on its own to show that the seeds reach the last of the 36 main
        // inventory slots, not just slot 1.
        assertTrue(after(p -> QuizPunishment.FILL_WHEAT_SEEDS.apply(p, 600)).contains(" 35:wheat_seeds x64\n"));
        assertTrue(after(p -> {
            // REMOVE_3_LEVELS is tested apart from the map because it needs m_6749_(5) applied
            // first; it is expected to leave level 2 with 0 points.
            p.m_6749_(5);
            QuizPunishment.REMOVE_3_LEVELS.apply(p, 600);
        }).contains("XP: level 2, 0 points"));
        // REMOVE_3_LEVELS is the one punishment outside the map, hence the plus one.
        assertEquals(QuizPunishment.values().length, punishments.size() + 1);
    }
}
