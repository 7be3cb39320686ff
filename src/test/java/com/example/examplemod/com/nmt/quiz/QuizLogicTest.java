/*
 * Drives QuizLogic through typed commands and ticks in a fresh game for each test. It covers
 * automatic asking after the interval, the /nmtquiz subcommands, /nmtans judging for each question
 * kind with its reward or punishment, /nmtmenu, the Tab countdown, and the correct-answer text.
 * Before each test the bank is reduced to one single-choice question. QuizLogic keeps the
 * interval, the keys and RANDOM in static fields, so the tests that change the interval set it
 * back to 30 seconds.
 */
package com.example.examplemod.com.nmt.quiz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.server.level.ServerPlayer;

class QuizLogicTest {
    @TempDir
    Path dir;
    Play play;

    @BeforeEach
    void start() throws Exception {
        play = new Play(dir);
        Play.only(Play.single());
    }

    @Test
    void aQuestionComesByItselfAfterTheIntervalOfPlayerTicks() {
        // After now and skip, 599 ticks ask nothing and the 600th asks. That is the 30-second
        // default at 20 ticks a second.
        play.type("/nmtquiz now", "/nmtquiz skip");
        assertFalse(play.type("tick 599").contains("НМТ"));
        String asked = play.type("tick 1");
        assertTrue(asked.contains("[chat] НМТ: Історія України\n[chat] Коли ухвалено Конституцію України?"), asked);
        assertTrue(asked.contains("[screen] opened НМТ: Історія України"), asked);
        // The countdown runs again from the question just asked, so Tab shows 29 s rather than 30.
        assertTrue(play.type("tab").contains("До наступного НМТ: 29 с"));
    }

    @Test
    void aQuestionForAnotherPlayerInTheWorldOpensNoScreenHere() {
        // A question asked for another UUID must not open a screen here, and the local player can
        // still get their own question afterwards.
        QuizLogic.askQuestion(new ServerPlayer(UUID.randomUUID()));
        assertFalse(play.type("").contains("[screen]"));
        assertTrue(play.type("/nmtquiz now").contains("[screen] opened НМТ: Історія України"));
    }

    @Test
    void quizCommands() {
        String now = play.type("/nmtquiz now");
        assertTrue(now.contains("[chat] Коли ухвалено Конституцію України?\n[chat] ✅ Питання з'явилося зараз!"), now);
        assertTrue(play.type("/nmtquiz skip").contains("[chat] Питання пропущено"));
        // After skip there is no open question, so /nmtans is refused.
        assertTrue(play.type("/nmtans 1").contains("Немає активного питання!"));

        // The argument type bounds the interval to 10..3600 seconds, and its messages reach the
        // player as [error] lines.
        assertTrue(play.type("/nmtquiz interval 5").contains("[error] Integer must not be less than 10, found 5"));
        assertTrue(play.type("/nmtquiz interval 3601").contains("[error] Integer must not be more than 3600"));
        assertTrue(play.type("/nmtquiz interval 45").contains("Інтервал змінено на 45 секунд"));
        // 45 seconds is stored as ticks: 45 × 20 = 900.
        assertEquals(900, QuizLogic.currentInterval);
        play.type("/nmtquiz interval 30");

        // The quotes make the key two spaces, which is rejected as empty.
        assertTrue(play.type("/nmtquiz setkey \"  \"").contains("[chat] Ключ не може бути порожнім!"));
        assertTrue(play.type("/nmtquiz setkey gsk_1").contains("Groq API ключ успішно збережено!"));
        // GROQ_KEYS is checked only by value, so the test does not depend on how the map is keyed.
        assertTrue(QuizLogic.GROQ_KEYS.containsValue("gsk_1"));
    }

    /** In a new world; seed 0 draws the golden apple among the rewards and poison among the punishments. */
    private String answer(NmtQuestion q, String answer) throws Exception {
        // Each answer gets a new game, so neither the previous question nor the previous effects
        // carry over.
        play = new Play(dir);
        Play.only(q);
        play.type("/nmtquiz now");
        // Seeding between asking and answering fixes the reward or punishment drawn by /nmtans, as
        // the note above assumes.
        QuizLogic.RANDOM.setSeed(0);
        return play.type("/nmtans " + answer, "player");
    }

    private void assertRight(String printed) {
        assertTrue(printed.contains("[chat] Відповідь правильна"), printed);
        assertTrue(printed.contains("golden_apple x1"), printed);
    }

    private void assertWrong(String printed) {
        assertTrue(printed.contains("[chat] Відповідь неправильна"), printed);
        assertTrue(printed.contains("poison 1"), printed);
    }

    @Test
    void answersAreJudgedRewardedAndPunished() throws Exception {
        // Index 1 is 1996 р. The reply shows the theme with its "ТЕМА: " prefix replaced by "Тема:
        // ", then the question, the correct option, and a note that no Groq key is set.
        String right = answer(Play.single(), "1");
        assertRight(right);
        assertTrue(right.contains("[chat] Тема: Конституція\n[chat] Питання: Коли ухвалено Конституцію України?\n"
                + "[chat] Правильна відповідь:\n[chat] 1996 р.\n[chat] У вас не встановлено Groq API ключ!"), right);
        assertWrong(answer(Play.single(), "0"));
        // A letter is not accepted for a single-choice question; only an index number is.
        assertTrue(answer(Play.single(), "Б").contains("[chat] Невірний формат відповіді!"));

        // A matching answer gives one letter per left item, in order. "в  б" is right, so case and
        // extra spaces are ignored. The swapped pair and a single letter are wrong.
        assertRight(answer(Play.matching(), "в  б"));
        assertWrong(answer(Play.matching(), "Б В"));
        assertWrong(answer(Play.matching(), "В"));

        // A sequence must list every option's letter in the right order. A wrong order, an extra
        // letter and an empty answer are each judged wrong.
        String sequence = answer(Play.sequence(), "Б В А");
        assertRight(sequence);
        // The correct order is printed letter by letter with each option's text: Б is the second
        // option, хрещення Русі.
        assertTrue(sequence.contains("[chat] Правильна послідовність:\n[chat] Б. хрещення Русі\n"), sequence);
        assertWrong(answer(Play.sequence(), "В Б А"));
        assertWrong(answer(Play.sequence(), "Б В А Г"));
        assertWrong(answer(Play.sequence(), ""));
    }

    @Test
    void nmtmenuReopensTheScreenOfTheOpenQuestion() {
        assertTrue(play.type("/nmtmenu").contains("[chat] У вас немає активних питань для відображення."));
        Play.only(Play.matching());
        play.type("/nmtquiz now");
        assertTrue(play.type("/nmtmenu").contains("[screen] opened НМТ: Встановлення відповідності"));
        Play.only(Play.sequence());
        // The open matching question is skipped first, so the next now asks the sequence.
        play.type("/nmtquiz skip", "/nmtquiz now");
        assertTrue(play.type("/nmtmenu").contains("[screen] opened НМТ: Послідовність"));
    }

    @Test
    void holdingTabShowsTheCountdown() {
        play.type("/nmtquiz now", "tick 200");
        // Ticking alone draws no countdown; it appears only when Tab is pressed.
        assertFalse(play.type("tick 1").contains("До наступного НМТ"));
        // 201 ticks after now, at most 399 of 600 ticks remain, which is under 20 seconds and
        // shows as 19 с, so the seconds are rounded down.
        assertTrue(play.type("tab").contains("[text 812,10] До наступного НМТ: 19 с"));
        play.type("/nmtquiz skip", "/nmtquiz interval 3600", "/nmtquiz now", "tick 1");
        // At 3600 seconds, just under the full interval remains, so the display splits into
        // minutes and seconds: 59 хв 59 с.
        assertTrue(play.type("tab").contains("До наступного НМТ: 59 хв 59 с"));
        play.type("/nmtquiz interval 30");
    }

    @Test
    void theTabKeyIsNamedInBothLanguages() {
        for (String lang : List.of("en_us", "uk_ua")) {
            var names = JsonParser.parseReader(new InputStreamReader(
                    getClass().getResourceAsStream("/assets/nmtquiz/lang/" + lang + ".json"), StandardCharsets.UTF_8));
            // Each language file must name exactly these two keys, the timer key and its category.
            assertEquals(Set.of("key.nmtquiz.show_timer", "key.categories.nmtquiz"), names.getAsJsonObject().keySet());
        }
    }

    @Test
    void theCorrectAnswerIsSpelledOutForEachKind() {
        // The sequence letters Б, В, А pick options 2, 3 and 1, and each is printed as letter then
        // text.
        assertEquals("§5Б. §fхрещення Русі\n§cВ. §fЛюблінська унія\n§6А. §fПолтавська битва",
                QuizLogic.getCorrectAnswerText(Play.sequence()));
        // Each left item is paired with the right-column text its letter picks: В for Ярослав
        // Мудрий gives the third right item, «Руська правда».
        assertEquals("§5Ярослав Мудрий§r — §f«Руська правда»\n§5Данило Галицький§r — §fкоронація 1253 р.",
                QuizLogic.getCorrectAnswerText(Play.matching()));
        NmtQuestion offColumns = new NmtQuestion("?", List.of("1", "2", "3"), List.of("А"), List.of("Д", "", "А"), "", null, "");
        // With three left items, one right item "А" and letters Д, "" and А, Д falls outside the
        // column and shows "?". The blank letter drops the second row, and А picks the only right
        // item.
        assertEquals("§51§r — §f?\n§53§r — §fА", QuizLogic.getCorrectAnswerText(offColumns));
        assertEquals("1996 р.", QuizLogic.getCorrectAnswerText(Play.single()));
        // Index 3 is past the only option, so the text is "Невідомо".
        assertEquals("Невідомо", QuizLogic.getCorrectAnswerText(new NmtQuestion("?", List.of("x"), 3, "", null, "")));
    }
}
