/*
 * Builds the question list from history_raw.json in the game's config directory, first copying a
 * bundled resource of that name there if the file is absent. The file is an array of tests, each
 * with a tasks array. Each task becomes a sequence, matching or single-choice NmtQuestion,
 * depending on its header arrays and answer codes. An exception stops the load but keeps the
 * questions built so far, and an empty result is replaced by a single fallback question.
 */
package com.example.examplemod.com.nmt.quiz;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.fml.loading.FMLPaths;

/**
 * Завантажувач питань з Gson.
 */
public class JsonQuestionLoader {
    /**
     * The same name is used for the file in the config directory and for the classpath resource
     * copied there.
     */
    private static final String JSON_FILE_NAME = "history_raw.json";

    public static List<NmtQuestion> loadQuestions() {
        List<NmtQuestion> questions = new ArrayList<>();
        try {
            Path configDir = FMLPaths.CONFIGDIR.get();
            Path jsonPath = configDir.resolve(JSON_FILE_NAME);

            if (!Files.exists(jsonPath)) {
                // If the copy fails or the resource is missing, readString below throws and the
                // load ends with the fallback.
                copyFromResources(jsonPath);
            }

            String jsonContent = Files.readString(jsonPath);
            JsonArray testsArray = JsonParser.parseString(jsonContent).getAsJsonArray();

            int total = 0;
            for (JsonElement testEl : testsArray) {
                JsonArray tasks = testEl.getAsJsonObject().getAsJsonArray("tasks");

                for (JsonElement taskEl : tasks) {
                    JsonObject task = taskEl.getAsJsonObject();

                    String question = task.get("question").getAsString().trim();
                    boolean withPhoto = task.get("with_photo").getAsBoolean();
                    // photo_url is read only when with_photo is true; with_photo itself is
                    // required, and a task without it throws.
                    String photoUrl = withPhoto && task.has("photo_url") ? task.get("photo_url").getAsString() : null;
                    String comment = task.has("comment") ? task.get("comment").getAsString() : "";

                    JsonArray answers = task.getAsJsonArray("answers");
                    JsonArray correctArr = task.getAsJsonArray("correct_answer");

                    // A header counts only when its key exists, is not JSON null and holds a
                    // non-empty array.
                    boolean hasVerticalHeader = task.has("answer_vheader") && !task.get("answer_vheader").isJsonNull() && task.get("answer_vheader").getAsJsonArray().size() > 0;
                    boolean hasHorizontalHeader = task.has("answer_hheader") && !task.get("answer_hheader").isJsonNull() && task.get("answer_hheader").getAsJsonArray().size() > 0;

                    boolean isSequence = hasVerticalHeader && hasHorizontalHeader;

                    // Перевіряємо, чи всі answer — це букви (НЕ цифри!)
                    if (isSequence) {
                        boolean allAreLetters = true;
                        for (JsonElement a : answers) {
                            String ansCode = a.getAsJsonObject().get("answer").getAsString().trim();
                            // Each code must be exactly one uppercase Ukrainian letter after
                            // trimming; a single digit code such as "1" is enough to turn the task
                            // into a matching question.
                            if (!ansCode.matches("[А-ЯЄІЇҐ]")) {  // тільки укр букви
                                allAreLetters = false;
                                break;
                            }
                        }
                        if (!allAreLetters) {
                            isSequence = false;  // це відповідність — не послідовність!
                        }
                    }

                    if (isSequence) {
                        // ── ПОСЛІДОВНІСТЬ ──
                        List<String> options = new ArrayList<>();
                        for (JsonElement a : answers) {
                            options.add(a.getAsJsonObject().get("text").getAsString().trim());
                        }

                        List<String> correct = new ArrayList<>();
                        for (JsonElement c : correctArr) {
                            // Correct entries are trimmed and upper-cased, in line with the
                            // upper-cased input that MatchingLogic compares against
                            // correctMatching.
                            correct.add(c.getAsString().trim().toUpperCase());
                        }

                        questions.add(new NmtQuestion(question, options, correct, comment, photoUrl, comment));
                        total++;

                    } else {
                        // ── ЗВИЧАЙНІ / ВІДПОВІДНІСТЬ ──
                        if (hasHorizontalHeader) {
                            // Відповідність (цифри + А-Д)
                            List<String> left = new ArrayList<>();
                            List<String> right = new ArrayList<>();
                            List<String> correctMatching = new ArrayList<>();

                            for (JsonElement a : answers) {
                                JsonObject ansObj = a.getAsJsonObject();
                                String ansCode = ansObj.get("answer").getAsString();
                                String text = ansObj.get("text").getAsString();

                                // Digit codes go to the left column and the letters А to Д go to
                                // the right one; any other code is dropped from both.
                                if (ansCode.matches("\\d+")) {
                                    left.add(text);
                                } else if (ansCode.matches("[А-Д]")) {
                                    right.add(text);
                                }
                            }

                            for (JsonElement c : correctArr) {
                                String code = c.getAsString().trim().toUpperCase();
                                correctMatching.add(code);
                            }

                            questions.add(new NmtQuestion(question, left, right, correctMatching, comment, photoUrl, comment));

                        } else {
                            // Звичайні питання (Один варіант відповіді)
                            List<String> options = new ArrayList<>();
                            int correctIndex = -1;

                            for (int i = 0; i < answers.size(); i++) {
                                JsonObject ans = answers.get(i).getAsJsonObject();
                                String ansText = ans.get("text").getAsString().trim();

                                // Захист від порожніх відповідей
                                if (ansText.isEmpty()) continue;

                                options.add(ansText);

                                for (JsonElement c : correctArr) {
                                    if (c.getAsString().equals(ans.get("answer").getAsString())) {
                                        // correctIndex counts only the kept options: with answers
                                        // А (blank), Б and В, and correct_answer ["В"], options
                                        // hold Б and В and the index is 1. When several answers
                                        // match, the last one wins, and this comparison is exact,
                                        // with no trimming or case change.
                                        correctIndex = options.size() - 1;
                                        break;
                                    }
                                }
                            }

                            // A task whose answers are all blank is skipped and not counted in
                            // total.
                            if (options.isEmpty()) continue;
                            // If no answer matched, the first option is taken as the correct one.
                            if (correctIndex == -1) correctIndex = 0;

                            questions.add(new NmtQuestion(question, options, correctIndex, comment, photoUrl, comment));
                        }
                        // Matching and single-choice questions are counted here; sequences are
                        // counted in their own branch above.
                        total++;
                    }
                }
            }

            // The count is printed only when the whole file was read; after an exception this line
            // is never reached.
            System.out.println("§a[NMT Quiz] Завантажено " + total + " питань (включаючи послідовність та відповідність)");

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (questions.isEmpty()) {
            return createFallback();
        }
        return questions;
    }

    private static List<NmtQuestion> createFallback() {
        List<NmtQuestion> list = new ArrayList<>();
        // The fallback has a single option pointing at the config file, with index 0 as its
        // correct answer.
        list.add(new NmtQuestion(
                "Помилка завантаження бази питань",
                List.of("Перевір config/history_raw.json"), 0, "", null, ""
                ));
        return list;
    }

    private static void copyFromResources(Path target) {
        try (InputStream is = JsonQuestionLoader.class.getClassLoader().getResourceAsStream(JSON_FILE_NAME)) {
            // Copy errors are swallowed, and a missing resource just leaves no file behind.
            if (is != null) Files.copy(is, target, StandardCopyOption.REPLACE_EXISTING);
        } catch (Exception ignored) {}
    }
}
