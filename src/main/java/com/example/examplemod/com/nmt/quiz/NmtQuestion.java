package com.example.examplemod.com.nmt.quiz;

import java.util.List;

/**
 * Универсальный record для разных типов вопросов НМТ
 */
public record NmtQuestion(
        String question,
        List<String> options,           // Для Closed: варианты | Для Sequence: пункты
        int correctIndex,               // Для Closed: индекс правильного | Для Matching/Sequence: -1
        String explanation,
        String photoUrl,
        String comment,
        boolean isMatching,             // Флаг Matching
        List<String> leftColumn,        // Для Matching
        List<String> rightColumn,       // Для Matching
        List<String> correctMatching,   // Для Matching/Sequence: правильные ответы
        boolean isSequence              // Флаг Sequence
) {
    // Конструктор для закрытых тестов
    public NmtQuestion(
            String question,
            List<String> options,
            int correctIndex,
            String explanation,
            String photoUrl,
            String comment
    ) {
        // Closed: both flags are false, and leftColumn, rightColumn and correctMatching are null.
        this(question, options, correctIndex, explanation, photoUrl, comment, false, null, null, null, false);
    }

    // Конструктор для Matching
    public NmtQuestion(
            String question,
            List<String> leftColumn,
            List<String> rightColumn,
            List<String> correctMatching,
            String explanation,
            String photoUrl,
            String comment
    ) {
        // Matching: options is null and correctIndex is -1.
        this(question, null, -1, explanation, photoUrl, comment, true, leftColumn, rightColumn, correctMatching, false);
    }

    // Конструктор для Sequence
    public NmtQuestion(
            String question,
            List<String> options,               // Пункты последовательности
            List<String> correctSequence,       // Правильная комбинация, напр. ["3","1","2","4"]
            String explanation,
            String photoUrl,
            String comment
    ) {
        // Sequence: the correct order is stored in correctMatching. leftColumn and rightColumn are
        // null.
        this(question, options, -1, explanation, photoUrl, comment, false, null, null, correctSequence, true);
    }
}
