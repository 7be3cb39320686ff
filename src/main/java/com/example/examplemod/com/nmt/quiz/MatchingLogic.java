/*
 * Checks an answer typed as whitespace-separated codes against the question's correctMatching. It
 * then applies one randomly chosen reward or punishment for QuizLogic.currentInterval and sends
 * feedback through QuizLogic.sendAnswerFeedback.
 */
package com.example.examplemod.com.nmt.quiz;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;

public class MatchingLogic {
    public static void handleMatchingAnswer(ServerPlayer player, NmtQuestion q, String answerStr) {
        List<String> correct = q.correctMatching();
        // Input is trimmed, upper-cased and split on runs of whitespace, e.g. " б  в а" gives [Б,
        // В, А]; the answer is correct only if the count matches and every code is equal, in
        // order.
        String[] userAnswers = answerStr.trim().toUpperCase().split("\\s+");
        boolean isCorrect = true;

        if (userAnswers.length == correct.size()) {
            for (int i = 0; i < correct.size(); i++) {
                if (!userAnswers[i].equals(correct.get(i))) {
                    isCorrect = false;
                    break;
                }
            }
        } else isCorrect = false;

        if (isCorrect) {
            QuizEffects.QuizReward[] rewards = QuizEffects.QuizReward.values();
            // Each enum constant has an equal chance of being picked.
            QuizEffects.QuizReward chosen = rewards[QuizLogic.RANDOM.nextInt(rewards.length)];
            chosen.apply(player, QuizLogic.currentInterval);
        } else {
            QuizEffects.QuizPunishment[] punishments = QuizEffects.QuizPunishment.values();
            QuizEffects.QuizPunishment chosen = punishments[QuizLogic.RANDOM.nextInt(punishments.length)];
            chosen.apply(player, QuizLogic.currentInterval);
        }
        QuizLogic.sendAnswerFeedback(player, isCorrect, q);
    }
}
