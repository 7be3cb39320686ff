/*
 * Checks the explanation fetched after an answer. A local HTTP server replies the way a
 * chat-completions API does, echoing the prompt's line that starts with "Правильна" back as the
 * reply's content. The nmtquiz.groq.url property points the mod at that server. The test sets a
 * key, asks a single-choice question and answers it, then checks the printed explanation and the
 * bearer header. Finally it makes the server return 500 and checks the error line.
 */
package com.example.examplemod.com.nmt.quiz;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GroqExplainerTest {
    @TempDir
    Path dir;

    @Test
    void groqExplainsTheAnswerAndAFailedRequestShowsItsCode() throws Exception {
        List<String> keys = new CopyOnWriteArrayList<>();
        // This is a one-element array because the handler lambda can capture only effectively
        // final locals, and the test still needs to switch the status to 500 later.
        int[] status = {200};
        String base = Play.serve(exchange -> {
            keys.add(exchange.getRequestHeaders().getFirst("Authorization"));
            String prompt = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonArray("messages").get(0).getAsJsonObject().get("content").getAsString();
            JsonObject message = new JsonObject();
            // The reply is "Бо " plus the prompt's first line starting with "Правильна";
            // orElseThrow throws inside the handler if the prompt has no such line.
            message.addProperty("content", "Бо " + prompt.lines().filter(l -> l.startsWith("Правильна")).findFirst().orElseThrow());
            JsonObject choice = new JsonObject();
            choice.add("message", message);
            JsonObject reply = new JsonObject();
            reply.add("choices", new JsonArray());
            reply.getAsJsonArray("choices").add(choice);
            byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status[0], body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        System.setProperty("nmtquiz.groq.url", base + "/openai/v1/chat/completions");
        Play play = new Play(dir);
        Play.only(Play.single());

        play.type("/nmtquiz setkey k", "/nmtquiz now", "/nmtans 0");
        // await is needed because the explanation arrives in the background after /nmtans returns.
        // The wrong answer 0 still gets one, and the expected line shows the prompt named option
        // index 1, lettered Б, 1996 р.
        play.await("", "[chat] Пояснення від Groq:\n[chat] Бо Правильна відповідь: Б. 1996 р.\n");
        assertEquals(List.of("Bearer k"), keys);

        status[0] = 500;
        play.type("/nmtquiz now", "/nmtans 1");
        play.await("", "[chat] Groq помилка: 500\n");
    }
}
