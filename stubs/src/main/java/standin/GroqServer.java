// Stand-in for Groq's chat-completions endpoint, on this machine: POST /openai/v1/chat/completions
// on the loopback port given as the argument. It answers in the OpenAI shape
// (choices[0].message.content) with a text built from the prompt it was sent: the question and the
// line that names the correct answer. A request without a Bearer key gets 401.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class GroqServer {
    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/openai/v1/chat/completions", GroqServer::answer);
        server.start();
        System.out.println("Groq stand-in: http://127.0.0.1:" + port + "/openai/v1/chat/completions");
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        JsonObject reply = new JsonObject();
        int status = 200;
        if (!"POST".equals(exchange.getRequestMethod())) {
            status = 405;
            reply.addProperty("error", "POST only");
        } else if (auth == null || !auth.startsWith("Bearer ") || auth.substring(7).isBlank()) {
            status = 401;
            reply.addProperty("error", "Invalid API Key");
        } else {
            JsonObject request = JsonParser.parseString(
                    new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            String prompt = request.getAsJsonArray("messages").get(0).getAsJsonObject().get("content").getAsString();
            JsonObject message = new JsonObject();
            message.addProperty("role", "assistant");
            message.addProperty("content", explain(prompt));
            JsonObject choice = new JsonObject();
            choice.add("message", message);
            JsonArray choices = new JsonArray();
            choices.add(choice);
            reply.add("choices", choices);
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    /** The prompt's second line is the question; its answer is on the line that starts "Правильн". */
    private static String explain(String prompt) {
        String[] lines = prompt.split("\n");
        String answer = Arrays.stream(lines).filter(l -> l.startsWith("Правильн")).findFirst().orElse("Відповідь не названа.");
        return answer.trim() + " — так відповідаємо на питання «" + (lines.length > 1 ? lines[1] : "") + "».";
    }
}
