/*
 * Grades a submitted ordering answer on the server by trimming and uppercasing it, splitting it on
 * whitespace and comparing the tokens position by position against q.correctMatching(). It then
 * applies one randomly chosen QuizEffects reward or punishment with QuizLogic.currentInterval and
 * sends feedback through QuizLogic.
 */
package com.example.examplemod.com.nmt.quiz;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;

public class SequenceLogic {

    public static void handleSequenceAnswer(ServerPlayer player, NmtQuestion q, String answerStr) {
        List<String> correct = q.correctMatching(); // List of expected letters in order

        // Parse user input: "А В Б" -> ["А", "В", "Б"]
        String[] userAnswers = answerStr.trim().toUpperCase().split("\\s+");
        boolean isCorrect = true;

        // Requires the same token count and an equal string at every position: expected [А, В, Б]
        // accepts "а  в б" after uppercasing and splitting, while "А В" fails on length.
        if (userAnswers.length == correct.size()) {
            for (int i = 0; i < correct.size(); i++) {
                if (!userAnswers[i].equals(correct.get(i))) {
                    isCorrect = false;
                    break;
                }
            }
        } else {
            isCorrect = false; // A sequence of the wrong length is incorrect
        }

        if (isCorrect) {
            int r = QuizLogic.RANDOM.nextInt(QuizEffects.QuizReward.values().length);
            QuizEffects.QuizReward.values()[r].apply(player, QuizLogic.currentInterval);
        } else {
            int p = QuizLogic.RANDOM.nextInt(QuizEffects.QuizPunishment.values().length);
            QuizEffects.QuizPunishment.values()[p].apply(player, QuizLogic.currentInterval);
        }

        QuizLogic.sendAnswerFeedback(player, isCorrect, q);
    }

}
