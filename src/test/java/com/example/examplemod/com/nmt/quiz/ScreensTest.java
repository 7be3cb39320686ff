/*
 * Plays the question screens through typed input: "screen" prints the widgets and "click" with a
 * number presses one. A single-choice question sends the clicked option's index. A matching
 * question gathers one right letter per left item and sends them in left order. A sequence is sent
 * only once every option is placed, and sending closes the screen.
 */
package com.example.examplemod.com.nmt.quiz;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ScreensTest {
    @TempDir
    Path dir;
    Play play;

    @BeforeEach
    void start() throws Exception {
        play = new Play(dir);
    }

    @Test
    void anOptionClickedIsSentAsItsIndex() {
        Play.only(Play.single());
        play.type("/nmtquiz now");
        // "(active)" marks 1996 р. as a clickable option before anything is chosen.
        assertTrue(play.type("screen").contains("x24] 1996 р. (active)"));
        String sent = play.type("click 2");
        assertTrue(sent.contains("[chat] Відповідь правильна"), sent);
        assertTrue(sent.endsWith("[screen] closed\n"), sent);
    }

    @Test
    void matchingPairsAreSentInLeftOrderAndResetClearsThem() {
        Play.only(Play.matching());
        play.type("/nmtquiz now");
        assertTrue(play.type("screen").contains("А. Хотинська війна (inactive)"));
        // In this layout, 1 and 2 are the left items, 3 to 5 are the letters А to В, 6 sends and 7
        // resets. Pairing 1 with 5 shows 1 — В and makes the left item inactive.
        String paired = play.type("click 1", "click 5", "screen");
        assertTrue(paired.contains("1 — В   2 — ?") && paired.contains("1. Ярослав Мудрий (inactive)"), paired);
        assertTrue(play.type("click 7", "screen").contains("1 — ?   2 — ?"));
        // Sending with only the second pair set leaves the first as "?", which is judged wrong.
        assertTrue(play.type("click 2", "click 4", "click 6").contains("Відповідь неправильна"));

        play.type("/nmtquiz now");
        // The pairs are picked second first, yet they are sent in left order as В Б and judged
        // right.
        String sent = play.type("click 2", "click 4", "click 1", "click 5", "click 6");
        assertTrue(sent.contains("[chat] Відповідь правильна") && sent.contains("[screen] closed"), sent);
    }

    @Test
    void aSequenceIsSentOnlyWhenComplete() {
        Play.only(Play.sequence());
        play.type("/nmtquiz now");
        // Here 1 to 3 are the options А to В, 4 sends and 5 resets. Sending after one pick only
        // shows a hotbar warning and keeps the screen open.
        String partial = play.type("click 2", "click 4");
        assertTrue(partial.contains("[hotbar] Оберіть усі варіанти!"), partial);
        assertFalse(partial.contains("[screen] closed"));
        assertTrue(play.type("screen").contains("Ваш порядок: Б"));
        assertTrue(play.type("click 5", "screen").contains("Ваш порядок: ---"));
        // Picking Б, В, А and then sending gives the correct order.
        String sent = play.type("click 2", "click 3", "click 1", "click 4");
        assertTrue(sent.contains("[chat] Відповідь правильна") && sent.contains("[screen] closed"), sent);
    }
}
