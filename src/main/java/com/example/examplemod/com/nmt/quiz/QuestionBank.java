/*
 * Loads all questions from JsonQuestionLoader once, when the class is first initialised, into a
 * shared public list. It then logs either a warning for an empty result or the loaded count.
 */
package com.example.examplemod.com.nmt.quiz;

import java.util.ArrayList;
import java.util.List;

public class QuestionBank {

    public static final List<NmtQuestion> QUESTIONS = new ArrayList<>();

    static {
        // Завантажуємо з JSON
        QUESTIONS.addAll(JsonQuestionLoader.loadQuestions());

        if (QUESTIONS.isEmpty()) {
            // Виводимо попередження
            System.err.println("§c[NMT Quiz] QuestionBank порожній! Використовується фолбек.");
        } else {
            System.out.println("§a[NMT Quiz] QuestionBank готовий. Кількість питань: " + QUESTIONS.size());
        }
    }

}
