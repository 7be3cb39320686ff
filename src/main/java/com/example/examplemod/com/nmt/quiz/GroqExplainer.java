/*
 * Sends a finished question to the Groq chat-completions API and relays the model's explanation to
 * the player as chat lines. explainCorrectAnswer filters out photo questions and players without a
 * key in QuizLogic.GROQ_KEYS, then does all network work on a CompletableFuture worker so the
 * caller returns at once. buildPrompt turns any of the three question kinds into Ukrainian prompt
 * text.
 */
package com.example.examplemod.com.nmt.quiz;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class GroqExplainer {

    private static final String GROQ_API_KEY = "";
    private static final String MODEL_NAME = "llama-3.3-70b-versatile";

    public static void explainCorrectAnswer(NmtQuestion q, ServerPlayer player) {
        // Пропускаємо питання з фото
        if (q.photoUrl() != null && !q.photoUrl().isEmpty()) {
            // Photo questions end here silently, with no message to the player.
            return;
        }

        // Отримуємо особистий API ключ гравця
        String userKey = QuizLogic.GROQ_KEYS.get(player.m_20148_());
        // The key is per player, looked up by UUID; a missing or empty key gets two chat lines on
        // how to set one, and no request is made.
        if (userKey == null || userKey.isEmpty()) {
            player.m_213846_(Component.m_237113_("§cУ вас не встановлено Groq API ключ!"));
            player.m_213846_(Component.m_237113_("§eВикористайте: §f/nmtquiz setkey <ваш_ключ>"));
            return;
        }

        CompletableFuture.runAsync(() -> {
            try {
                // buildPrompt runs inside the try, so an index error from malformed question data
                // is caught below and shown to the player as an error.
                String promptText = buildPrompt(q);
                // The backslash must be escaped first; otherwise the backslashes added for quotes,
                // newlines, carriage returns and tabs would be doubled. The result is placed inside
                // a JSON string literal below.
                String escapedText = promptText.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n")
                        .replace("\r", "\\r").replace("\t", "\\t");

                String json = """
                        {
                          "model": "%s",
                          "messages": [{"role": "user", "content": "%s"}],
                          "temperature": 0.6,
                          "max_tokens": 1024
                        }
                        """.formatted(MODEL_NAME, escapedText);

                // The endpoint can be replaced through the nmtquiz.groq.url system property; the
                // built-in default applies when the property is absent.
                URL url = new URL(System.getProperty("nmtquiz.groq.url", "https://api.groq.com/openai/v1/chat/completions"));
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/json");
                conn.setRequestProperty("Authorization", "Bearer " + userKey);
                conn.setDoOutput(true);

                try (OutputStream os = conn.getOutputStream()) {
                    os.write(json.getBytes(StandardCharsets.UTF_8));
                }

                // Only status 200 counts as success; any other status is reported to the player as
                // a bare number, and the error body is not read.
                if (conn.getResponseCode() == 200) {
                    String response = new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
                    JsonObject jsonResponse = JsonParser.parseString(response).getAsJsonObject();
                    // The reply text is taken from choices[0].message.content; a response of any
                    // other shape throws and ends in the catch below.
                    String explanation = jsonResponse.getAsJsonArray("choices")
                            .get(0).getAsJsonObject()
                            .getAsJsonObject("message")
                            .get("content").getAsString();

                    player.m_213846_(Component.m_237113_("§6§lПояснення від Groq:"));
                    player.m_213846_(Component.m_237113_("§f" + explanation));
                } else {
                    player.m_213846_(Component.m_237113_("§cGroq помилка: " + conn.getResponseCode()));
                }

            } catch (Exception e) {
                // Any failure from connecting to parsing is reported with the exception message,
                // which can be null.
                player.m_213846_(Component.m_237113_("§cПомилка Groq: " + e.getMessage()));
            }
        });
    }

    private static String buildPrompt(NmtQuestion q) {
        StringBuilder sb = new StringBuilder();
        sb.append("Ти експерт з історії України. Питання з НМТ:\n");
        sb.append(q.question()).append("\n\n");

        if (q.isSequence()) {
            sb.append("Тип: ПОСЛІДОВНІСТЬ.\nВаріанти:\n");
            List<String> options = q.options();
            for (int i = 0; i < options.size(); i++) {
                // Options are labelled with Cyrillic letters counted from 'А', so index 0 becomes
                // А, 1 becomes Б and 2 becomes В.
                sb.append((char) ('А' + i)).append(". ").append(options.get(i)).append("\n");
            }
            sb.append("\nПравильна послідовність: ");
            for (String letter : q.correctMatching()) sb.append(letter).append(" ");
        } else if (q.isMatching()) {
            sb.append("Тип: ВІДПОВІДНІСТЬ.\nЛіва колонка:\n");
            List<String> left = q.leftColumn();
            for (int i = 0; i < left.size(); i++) {
                sb.append(i + 1).append(". ").append(left.get(i)).append("\n");
            }
            sb.append("\nПрава колонка:\n");
            List<String> right = q.rightColumn();
            for (int i = 0; i < right.size(); i++) {
                sb.append((char) ('А' + i)).append(". ").append(right.get(i)).append("\n");
            }
            sb.append("\nПравильна відповідність: ");
            List<String> correct = q.correctMatching();
            // One pair is printed per left item, e.g. "1 — В", so correctMatching needs at least
            // as many entries as the left column.
            for (int i = 0; i < left.size(); i++) {
                sb.append(i + 1).append(" — ").append(correct.get(i)).append(" ");
            }
        } else {
            List<String> options = q.options();
            for (int i = 0; i < options.size(); i++) {
                sb.append((char) ('А' + i)).append(". ").append(options.get(i)).append("\n");
            }
            // The correct option is shown as both letter and text; e.g. correctIndex 1 gives "Б. "
            // followed by option 1.
            sb.append("\nПравильна відповідь: ").append((char) ('А' + q.correctIndex())).append(". ").append(options.get(q.correctIndex()));
        }

        // The closing instruction asks the model to say why the answer is correct, with historical
        // context, in at most two sentences.
        sb.append("\n\nПоясни чому ця відповідь правильна і додай контекст в історії України. але робив це максимум в 2 речення, але лишай іторичний котекст");
        return sb.toString();
    }
}
