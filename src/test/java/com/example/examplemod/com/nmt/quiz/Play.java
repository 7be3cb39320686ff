package com.example.examplemod.com.nmt.quiz;

import static org.junit.jupiter.api.Assertions.fail;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import standin.Game;

/** A stand-in game with the mod loaded, played line by line; each call returns what it printed since the last. */
final class Play {
    final Game game;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private int seen;
    private String last = "";

    Play(Path dir) throws Exception {
        game = new Game(dir, new PrintStream(out, true, StandardCharsets.UTF_8));
    }

    /** Makes q the only question in the bank, so that the next one asked is q. */
    static void only(NmtQuestion q) {
        QuestionBank.QUESTIONS.clear();
        QuestionBank.QUESTIONS.add(q);
    }

    static NmtQuestion single() {
        return new NmtQuestion("Коли ухвалено Конституцію України?", List.of("1991 р.", "1996 р.", "2004 р."), 1, "", null, "ТЕМА: Конституція");
    }

    static NmtQuestion matching() {
        return new NmtQuestion("Діяч і подія", List.of("Ярослав Мудрий", "Данило Галицький"),
                List.of("Хотинська війна", "коронація 1253 р.", "«Руська правда»"), List.of("В", "Б"), "", null, "ТЕМА: Діячі");
    }

    static NmtQuestion sequence() {
        return new NmtQuestion("Послідовність", List.of("Полтавська битва", "хрещення Русі", "Люблінська унія"),
                List.of("Б", "В", "А"), "", null, "ТЕМА: Хронологія");
    }

    /** Serves handler on a free loopback port; returns the server's address. */
    static String serve(HttpHandler handler) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", handler);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    String type(String... lines) {
        for (String line : lines) game.type(line);
        String all = out.toString(StandardCharsets.UTF_8);
        String fresh = all.substring(seen);
        seen = all.length();
        return last = fresh;
    }

    /**
     * Types line until the game prints text, counting what the lines typed before printed: for
     * what the mod does in the background, which may end before they return.
     */
    String await(String line, String text) throws InterruptedException {
        StringBuilder printed = new StringBuilder(last);
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            if (printed.append(type(line)).indexOf(text) >= 0) return printed.toString();
        }
        return fail("never printed " + text + " but:\n" + printed);
    }
}
