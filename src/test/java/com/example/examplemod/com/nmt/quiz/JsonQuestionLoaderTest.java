/*
 * Checks how JsonQuestionLoader reads config/history_raw.json in a temporary game folder. When the
 * file is absent, the bundled bank is copied there; when a file already exists, it is read and
 * left untouched. Unparsable JSON yields a single fallback question. The last test traces the
 * conversion rules through five hand-written tasks.
 */
package com.example.examplemod.com.nmt.quiz;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JsonQuestionLoaderTest {
    @TempDir
    Path dir;

    private Path config(String json) throws Exception {
        // A new Play starts the game in dir, where the loader's config file lives; a null json
        // leaves that file unwritten, so the bundled copy is used.
        new Play(dir);
        Path file = dir.resolve("config/history_raw.json");
        if (json != null) Files.writeString(file, json);
        return file;
    }

    @Test
    void theBundledBankIsCopiedIntoAnEmptyConfigAndOneThereIsKept() throws Exception {
        Path file = config(null);
        List<NmtQuestion> bundled = JsonQuestionLoader.loadQuestions();
        assertArrayEquals(getClass().getResourceAsStream("/history_raw.json").readAllBytes(), Files.readAllBytes(file));
        // These counts tie the test to the bundled resource: changing history_raw.json in
        // resources means updating 7, 2 and 2 here.
        assertEquals(7, bundled.size());
        assertEquals(2, bundled.stream().filter(NmtQuestion::isMatching).count());
        assertEquals(2, bundled.stream().filter(NmtQuestion::isSequence).count());

        String own = "[{\"tasks\":[{\"question\":\"Моє питання\",\"with_photo\":false,"
                + "\"answers\":[{\"answer\":\"А\",\"text\":\"так\"}],\"correct_answer\":[\"А\"]}]}]";
        Files.writeString(file, own);
        assertEquals("Моє питання", JsonQuestionLoader.loadQuestions().get(0).question());
        // Reading the text back unchanged shows that the loader read the existing file and did not
        // overwrite it with the bundled one.
        assertEquals(own, Files.readString(file));
    }

    @Test
    void aBrokenFileGivesTheFallbackQuestion() throws Exception {
        // The JSON is truncated, so the loader has to catch the parse failure and return its one
        // fallback question rather than throw.
        config("[{\"tasks\": [");
        List<NmtQuestion> questions = JsonQuestionLoader.loadQuestions();
        assertEquals(1, questions.size());
        assertEquals("Помилка завантаження бази питань", questions.get(0).question());
    }

    @Test
    void tasksBecomeTheirKindAndSingleChoiceAnswersAreFiltered() throws Exception {
        // Five tasks go in and four come out: the last is dropped because its only answer is
        // blank, leaving nothing to choose.
        config("""
                [{"tasks": [
                  {"question": "Послідовність з цифрою", "with_photo": false, "answer_vheader": ["1"], "answer_hheader": ["А"],
                   "answers": [{"answer": "1", "text": "ліве"}, {"answer": "А", "text": "праве"}, {"answer": "Я", "text": "зайве"}],
                   "correct_answer": [" а "]},
                  {"question": "Послідовність", "with_photo": true, "photo_url": "http://127.0.0.1/p.png", "answer_vheader": ["1"],
                   "answer_hheader": ["А"], "answers": [{"answer": "А", "text": " перше "}, {"answer": "Б", "text": "друге"}],
                   "correct_answer": ["б", "А"]},
                  {"question": "Порожня відповідь", "with_photo": false,
                   "answers": [{"answer": "А", "text": " "}, {"answer": "Б", "text": "x"}, {"answer": "В", "text": "y"}],
                   "correct_answer": ["В"]},
                  {"question": "Без збігу", "with_photo": false, "answers": [{"answer": "А", "text": "x"}], "correct_answer": ["Д"]},
                  {"question": "Без відповідей", "with_photo": false, "answers": [{"answer": "А", "text": ""}], "correct_answer": ["А"]}
                ]}]""");
        List<NmtQuestion> q = JsonQuestionLoader.loadQuestions();
        assertEquals(4, q.size());

        // Task one has an answer lettered with a digit and comes out as matching despite its
        // title. Its "1" goes to the left column and "А" to the right, and "Я" lands in neither.
        // The correct " а " is trimmed and upper-cased to "А".
        assertTrue(q.get(0).isMatching());
        assertFalse(q.get(0).isSequence());
        assertEquals(List.of("ліве"), q.get(0).leftColumn());
        assertEquals(List.of("праве"), q.get(0).rightColumn());
        assertEquals(List.of("А"), q.get(0).correctMatching());

        assertTrue(q.get(1).isSequence());
        // Option text is trimmed, so " перше " becomes "перше", and the correct letters "б", "А"
        // become Б, А with their order kept.
        assertEquals(List.of("перше", "друге"), q.get(1).options());
        assertEquals(List.of("Б", "А"), q.get(1).correctMatching());
        assertEquals("http://127.0.0.1/p.png", q.get(1).photoUrl());

        // The blank option " " is removed, leaving x and y, and the correct letter В, third in the
        // file, now gives index 1. The index follows the letter among the options kept, not the
        // original position.
        assertEquals(List.of("x", "y"), q.get(2).options());
        assertEquals(1, q.get(2).correctIndex());
        // with_photo false gives a null photoUrl even though other fields are present.
        assertNull(q.get(2).photoUrl());
        // "Д" matches no answer letter; the question is kept, and its index falls back to 0.
        assertEquals(0, q.get(3).correctIndex());
    }
}
