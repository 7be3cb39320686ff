/*
 * Runs a timed history quiz for each player. A tick handler counts ticks for each player, and when
 * the shared interval is reached, askQuestion picks a random question, records it as that player's
 * active quiz, opens a screen on the local client and posts the question to chat. Answers come in
 * through /nmtans and go to handleAnswer. It removes the active question and grades it itself for
 * single-choice questions, or hands it to SequenceLogic or MatchingLogic. The /nmtquiz subcommands
 * ask a question now, skip one, change the interval or store a key for the player, all working on
 * the same static maps.
 */
package com.example.examplemod.com.nmt.quiz;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "nmtquiz")
public class QuizLogic {
    public static final int DEFAULT_INTERVAL = 600;
    /**
     * One value in ticks shared by all players; the interval command changes it, and it is also
     * passed to every reward and punishment.
     */
    public static int currentInterval = DEFAULT_INTERVAL;
    /**
     * Holds at most one pending question per player; askQuestion adds to it, and handleAnswer or
     * the skip command removes from it.
     */
    public static final Map<UUID, NmtQuestion> activeQuizzes = new HashMap<>();
    public static final Map<UUID, String> GROQ_KEYS = new HashMap<>();
    /**
     * Tick counts per player, created on a player's first tick by merge and reset to 0 whenever a
     * question is due or requested.
     */
    private static final Map<UUID, Integer> timers = new HashMap<>();
    public static final Random RANDOM = new Random();
    
    /**
     * Colours by position in a correct sequence; any position past the fourth reuses the last
     * colour.
     */
    private static final String[] SEQUENCE_COLORS = {"§5", "§c", "§6", "§e"};

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Counts only the END phase, so each player tick adds one step. Each player has a timer
        // of their own, so every player online is asked once per interval.
        if (event.phase == TickEvent.Phase.END && !event.player.m_9236_().f_46443_) {
            UUID uuid = event.player.m_20148_();
            // The interval is in ticks. The default 600 is 30 seconds at 20 ticks per second. The
            // player whose timer reaches the limit is the one asked.
            if (timers.merge(uuid, 1, Integer::sum) >= currentInterval) {
                // The timer resets even when askQuestion then returns early, so a player with an
                // unanswered question waits a full interval before the next try.
                timers.put(uuid, 0);
                // Only a ServerPlayer can receive the chat messages and commands, so other player
                // types just restart their count.
                if (event.player instanceof ServerPlayer serverPlayer) askQuestion(serverPlayer);
            }
        }
    }

    public static void askQuestion(ServerPlayer player) {
        if (QuestionBank.QUESTIONS.isEmpty()) return;
        UUID uuid = player.m_20148_();
        // A pending question is never replaced; the player must answer or skip it first.
        if (activeQuizzes.containsKey(uuid)) return;

        // Picks uniformly from the whole bank, so the same question can come up twice in a row.
        NmtQuestion q = QuestionBank.QUESTIONS.get(RANDOM.nextInt(QuestionBank.QUESTIONS.size()));
        activeQuizzes.put(uuid, q);
        
        // The nested supplier keeps the client-only screen classes from loading on a dedicated
        // server. Only the player at this client gets the screen and the countdown: a question for
        // another player in a LAN world leaves the host's game alone.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            if (!ClientProxy.isLocalPlayer(uuid)) return;
            ClientProxy.openGui(q);
            ClientProxy.resetTimer();
        });

        player.m_213846_(Component.m_237113_("§e§lНМТ: Історія України"));
        player.m_213846_(Component.m_237113_("§f" + q.question()));
    }

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        event.getDispatcher().register(
            Commands.m_82127_("nmtquiz")
                .then(Commands.m_82127_("now").executes(ctx -> {
                    ServerPlayer p = ctx.getSource().m_81375_();
                    // Restarts this player's countdown, so their next automatic question comes a
                    // full interval later.
                    timers.put(p.m_20148_(), 0);
                    // If a question is already pending, askQuestion does nothing, but the success
                    // message below is still sent.
                    askQuestion(p);
                    p.m_213846_(Component.m_237113_("§a✅ Питання з'явилося зараз!"));
                    return 1;
                }))
                .then(Commands.m_82127_("skip").executes(ctx -> {
                    ServerPlayer p = ctx.getSource().m_81375_();
                    // Drops the question with no reward, punishment or explanation, and sends the
                    // same reply even when nothing was pending.
                    activeQuizzes.remove(p.m_20148_());
                    p.m_213846_(Component.m_237113_("§eПитання пропущено"));
                    return 1;
                }))
                .then(Commands.m_82127_("interval")
                    .then(Commands.m_82129_("seconds", IntegerArgumentType.integer(10, 3600))
                        .executes(ctx -> {
                            ServerPlayer p = ctx.getSource().m_81375_();
                            int seconds = IntegerArgumentType.getInteger(ctx, "seconds");
                            // The argument is limited to 10 to 3600 seconds, which gives 200 to
                            // 72000 ticks; for example, 45 seconds gives 900. The change applies
                            // to every player, and any timer already at or past the new limit
                            // fires on its next tick.
                            currentInterval = seconds * 20;
                            p.m_213846_(Component.m_237113_("§a✅ Інтервал змінено на " + seconds + " секунд"));
                            return 1;
                        })))
                .then(Commands.m_82127_("setkey")
                    .then(Commands.m_82129_("key", StringArgumentType.string())
                        .executes(ctx -> {
                            ServerPlayer p = ctx.getSource().m_81375_();
                            // string() takes one word or a quoted string; after trimming, an empty
                            // key is refused with result 0 and nothing is stored.
                            String key = StringArgumentType.getString(ctx, "key").trim();
                            if (key.isEmpty()) {
                                p.m_213846_(Component.m_237113_("§cКлюч не може бути порожнім!"));
                                return 0;
                            }
                            GROQ_KEYS.put(p.m_20148_(), key);
                            p.m_213846_(Component.m_237113_("§a✅ Groq API ключ успішно збережено!"));
                            return 1;
                        })))
        );

        event.getDispatcher().register(
            Commands.m_82127_("nmtans")
                .executes(ctx -> {
                    // A bare command is sent to handleAnswer as an empty answer, not as option 0.
                    handleAnswer(ctx.getSource().m_81375_(), "");
                    return 1;
                })
                .then(Commands.m_82129_("answer", StringArgumentType.greedyString())
                    .executes(ctx -> {
                        // greedyString takes the rest of the line, spaces included, so sequence
                        // and matching answers can hold several tokens.
                        String ans = StringArgumentType.getString(ctx, "answer");
                        handleAnswer(ctx.getSource().m_81375_(), ans);
                        return 1;
                    }))
        );
    }

    private static void handleAnswer(ServerPlayer player, String answerStr) {
        // Removing the question before grading means any reply closes it, even one that fails to
        // parse.
        NmtQuestion q = activeQuizzes.remove(player.m_20148_());
        if (q == null) { 
            player.m_213846_(Component.m_237113_("§cНемає активного питання!")); 
            return; 
        }
        
        if (q.isSequence()) {
            SequenceLogic.handleSequenceAnswer(player, q, answerStr);
        } else if (q.isMatching()) {
            MatchingLogic.handleMatchingAnswer(player, q, answerStr);
        } else {
            try {
                // An empty answer from a bare /nmtans makes parseInt throw, so it ends up in the
                // format-error message below.
                int choice = Integer.parseInt(answerStr.trim());
                boolean isCorrect = (choice == q.correctIndex());
                
                // A reward or punishment is chosen uniformly from all values of its enum and is
                // given the current interval.
                if (isCorrect) QuizEffects.QuizReward.values()[RANDOM.nextInt(QuizEffects.QuizReward.values().length)].apply(player, currentInterval);
                else QuizEffects.QuizPunishment.values()[RANDOM.nextInt(QuizEffects.QuizPunishment.values().length)].apply(player, currentInterval);
                
                sendAnswerFeedback(player, isCorrect, q);
            } catch (Exception e) {
                player.m_213846_(Component.m_237113_("§cНевірний формат відповіді!"));
            }
        }
        
        // Runs after every question type and after a format error too, but only when the question
        // has no photo URL.
        if (q.photoUrl() == null || q.photoUrl().isEmpty()) 
            GroqExplainer.explainCorrectAnswer(q, player);
    }

    public static void sendAnswerFeedback(ServerPlayer player, boolean isCorrect, NmtQuestion q) {
        if (isCorrect) {
            player.m_213846_(Component.m_237113_("§a§lВідповідь правильна"));
        } else {
            player.m_213846_(Component.m_237113_("§c§lВідповідь неправильна"));
        }
        
        // Strips a leading "ТЕМА: " prefix, which is six characters; for example, "ТЕМА: Козацтво"
        // shows as "Козацтво".
        String theme = q.comment().startsWith("ТЕМА: ") ? q.comment().substring(6).trim() : q.comment();
        player.m_213846_(Component.m_237113_("§eТема: §f" + theme));
        
        player.m_213846_(Component.m_237113_("§eПитання: §f" + q.question()));
        
        // Both branches print the same answer text; only the header line differs.
        if (q.isSequence()) {
            player.m_213846_(Component.m_237113_("§bПравильна послідовність:"));
            player.m_213846_(Component.m_237113_(getCorrectAnswerText(q)));
        } else {
            player.m_213846_(Component.m_237113_("§bПравильна відповідь:"));
            player.m_213846_(Component.m_237113_(getCorrectAnswerText(q)));
        }
    }

    public static String getCorrectAnswerText(NmtQuestion q) {
        if (q.isSequence()) {
            StringBuilder sb = new StringBuilder();
            List<String> correct = q.correctMatching();
            for (int i = 0; i < correct.size(); i++) {
                String letter = correct.get(i);
                // Maps a Cyrillic letter to an option index by its distance from 'А'; for example,
                // "В" gives 2. Letters outside the option list are skipped.
                int idx = letter.charAt(0) - 'А';
                if (idx >= 0 && idx < q.options().size()) {
                    String color = SEQUENCE_COLORS[Math.min(i, SEQUENCE_COLORS.length - 1)];
                    sb.append(color).append(letter).append(". §f").append(q.options().get(idx));
                    if (i < correct.size() - 1) sb.append("\n");
                }
            }
            return sb.toString();
        }
        
        if (q.isMatching()) {
            List<String> left = q.leftColumn();
            List<String> right = q.rightColumn();
            List<String> correctLetters = q.correctMatching();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < left.size(); i++) {
                String leftText = left.get(i);
                // This expects correctMatching to have at least as many entries as the left
                // column; null or empty letters leave that row out.
                String letter = correctLetters.get(i);
                if (letter != null && !letter.isEmpty()) {
                    int rightIdx = letter.charAt(0) - 'А';
                    // A letter pointing past the right column prints "?" in place of the text.
                    String rightText = (rightIdx >= 0 && rightIdx < right.size()) ? right.get(rightIdx) : "?";
                    sb.append("§5").append(leftText).append("§r — §f").append(rightText);
                    if (i < left.size() - 1) sb.append("\n");
                }
            }
            return sb.toString();
        }
        
        // Single-choice questions fall back to "Невідомо" when there are no options or the index
        // is out of range.
        if (q.options() != null && q.correctIndex() >= 0 && q.correctIndex() < q.options().size()) {
            return q.options().get(q.correctIndex());
        }
        
        return "Невідомо";
    }

    /**
     * Reached only from the nested DistExecutor supplier in askQuestion, so its client classes are
     * referenced only on the client side.
     */
    private static class ClientProxy {
        @OnlyIn(Dist.CLIENT)
        public static boolean isLocalPlayer(UUID uuid) {
            // Returns false when the client has no local player, so no screen opens.
            return Minecraft.m_91087_().f_91074_ != null && Minecraft.m_91087_().f_91074_.m_20148_().equals(uuid);
        }

        @OnlyIn(Dist.CLIENT)
        public static void openGui(NmtQuestion q) { 
            // The screen is chosen inside the task passed to m_6937_, checking sequence before
            // matching in the same order as handleAnswer.
            Minecraft.m_91087_().m_6937_(() -> {
                if (q.isSequence()) Minecraft.m_91087_().m_91152_(new SequenceQuestionScreen(q));
                else if (q.isMatching()) Minecraft.m_91087_().m_91152_(new MatchingQuestionScreen(q));
                else Minecraft.m_91087_().m_91152_(new QuizScreen(q));
            });
        }
        
        @OnlyIn(Dist.CLIENT)
        public static void resetTimer() { 
            // Restarts the client HUD countdown so it matches the question that was just opened.
            NmtClientHud.resetCountdown(); 
        }
    }
}
