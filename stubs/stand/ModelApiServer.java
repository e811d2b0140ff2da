package stand;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * STAND-IN for the remote AI services the app talks to: the text model (polish, translation,
 * answers) and the speech recognizer, both OpenAI-style chat-completions APIs with a Bearer key.
 * The real services can't be reached here; this server answers the same calls on 127.0.0.1, on a
 * port chosen at start, and makes every answer from the request it gets:
 * <ul>
 * <li>POST {base}/chat/completions, "stream":false: {"choices":[{"message":{"content":…}}]};
 * "stream":true: server-sent events (a comment line, a role-only chunk, content deltas of two
 * characters, an empty-choices chunk, "data: [DONE]").
 * <li>Replies: a system prompt asking to translate (翻译) gives "EN: " + the user text; one asking
 * to polish (润色) gives the user text with its punctuation normalised (spaces dropped, ASCII
 * , . ? ! : ; turned full-width between CJK text, a final 。 added); any other gives
 * "回答：" + the user text.
 * <li>Speech: a user content array with an input_audio part (base64 WAV) gets, as an array of text
 * parts, a transcript made from the audio: its PCM samples read as UTF-8 when they are valid
 * text (tests feed text bytes), else "语音 N.N 秒" from the sample count.
 * <li>GET {base}/models: {"data":[{"id":"mimo-a"},{"id":"mimo-b"}]}.
 * <li>A missing or wrong Bearer key: 401 {"error":{"message":"invalid key"}}.
 * </ul>
 * Start: {@code ModelApiServer.start(key)} in a test (then {@link #baseUrl()} goes into the app's
 * URL field), or run {@link #main} from the command line, which prints the base URL.
 */
public final class ModelApiServer implements AutoCloseable {
    public static final String[] MODELS = {"mimo-a", "mimo-b"};

    private final HttpServer server;
    private final String apiKey;

    private ModelApiServer(String apiKey) throws IOException {
        this.apiKey = apiKey;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on 127.0.0.1 and a free port that accepts only {@code apiKey}. */
    public static ModelApiServer start(String apiKey) throws IOException {
        return new ModelApiServer(apiKey);
    }

    /** The base URL to put in the app's URL field, e.g. http://127.0.0.1:41234/v1. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/v1";
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            byte[] request = ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().getPath();
            if (!("Bearer " + apiKey).equals(ex.getRequestHeaders().getFirst("Authorization"))) {
                send(ex, 401, "application/json", error("invalid key"));
            } else if ("GET".equals(ex.getRequestMethod()) && path.equals("/v1/models")) {
                JSONArray data = new JSONArray();
                for (String id : MODELS) data.put(new JSONObject().put("id", id).put("object", "model"));
                send(ex, 200, "application/json", new JSONObject().put("object", "list").put("data", data).toString());
            } else if ("POST".equals(ex.getRequestMethod()) && path.equals("/v1/chat/completions")) {
                chat(ex, new JSONObject(new String(request, StandardCharsets.UTF_8)));
            } else {
                send(ex, 404, "application/json", error("no such endpoint: " + path));
            }
        } catch (JSONException e) {
            send(ex, 400, "application/json", "{\"error\":{\"message\":\"bad request\"}}");
        } finally {
            ex.close();
        }
    }

    private void chat(HttpExchange ex, JSONObject body) throws IOException, JSONException {
        String system = "";
        Object user = "";
        JSONArray messages = body.getJSONArray("messages");
        for (int i = 0; i < messages.length(); i++) {
            JSONObject m = messages.getJSONObject(i);
            if ("system".equals(m.optString("role"))) system = m.optString("content");
            if ("user".equals(m.optString("role"))) user = m.get("content");
        }
        if (user instanceof JSONArray) {
            // Speech: answer with text parts, the form the app's reply parser joins.
            JSONArray parts = new JSONArray().put(new JSONObject().put("type", "text").put("text", transcript((JSONArray) user)));
            send(ex, 200, "application/json", message(parts));
            return;
        }
        String text = String.valueOf(user);
        String reply = system.contains("翻译") ? "EN: " + text.trim() : system.contains("润色") ? normalise(text) : "回答：" + text.trim();
        if (!body.optBoolean("stream")) {
            send(ex, 200, "application/json", message(reply));
            return;
        }
        StringBuilder sse = new StringBuilder(": stand-in stream\n\n");
        sse.append(event(new JSONObject().put("role", "assistant")));
        for (int i = 0; i < reply.length(); i += 2) {
            sse.append(event(new JSONObject().put("content", reply.substring(i, Math.min(reply.length(), i + 2)))));
        }
        sse.append("data: {\"choices\":[]}\n\ndata: [DONE]\n\n");
        send(ex, 200, "text/event-stream", sse.toString());
    }

    /** The PCM samples of the first input_audio part as UTF-8 text, else their length in seconds. */
    private static String transcript(JSONArray content) throws JSONException {
        for (int i = 0; i < content.length(); i++) {
            JSONObject audio = content.getJSONObject(i).optJSONObject("input_audio");
            if (audio == null) continue;
            byte[] wav = Base64.getDecoder().decode(audio.getString("data"));
            byte[] pcm = wav.length >= 44 && new String(wav, 0, 4, StandardCharsets.US_ASCII).equals("RIFF")
                    ? java.util.Arrays.copyOfRange(wav, 44, wav.length) : wav;
            try {
                String text = StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                        .decode(ByteBuffer.wrap(pcm)).toString();
                if (!text.isBlank() && text.chars().noneMatch(c -> c < 0x20 && c != '\n')) return text.trim();
            } catch (CharacterCodingException notText) {
                // real audio: fall through
            }
            return String.format("语音 %.1f 秒", pcm.length / 32000.0);
        }
        return "";
    }

    /**
     * Chinese text: drops the spaces, makes ASCII punctuation full-width and ends with 。. Other
     * text: one space between words, none before punctuation, ends with a full stop.
     */
    static String normalise(String text) {
        String s = text.trim().replaceAll("\\s+", " ").replaceAll(" (?=[,.?!:;])", "");
        if (s.codePoints().anyMatch(c -> Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN)) {
            s = s.replace(" ", "").replace(',', '，').replace('?', '？').replace('!', '！')
                    .replace(':', '：').replace(';', '；').replaceAll("\\.(?!\\d)", "。");
            if (!s.isEmpty() && "。？！".indexOf(s.charAt(s.length() - 1)) < 0) s += "。";
        } else if (!s.isEmpty() && ".?!".indexOf(s.charAt(s.length() - 1)) < 0) {
            s += ".";
        }
        return s;
    }

    private static String event(JSONObject delta) throws JSONException {
        return "data: " + new JSONObject().put("choices", new JSONArray().put(new JSONObject().put("index", 0).put("delta", delta))) + "\n\n";
    }

    private static String message(Object content) throws JSONException {
        JSONObject msg = new JSONObject().put("role", "assistant").put("content", content);
        return new JSONObject().put("choices", new JSONArray().put(new JSONObject().put("index", 0).put("message", msg))).toString();
    }

    private static String error(String message) throws JSONException {
        return new JSONObject().put("error", new JSONObject().put("message", message)).toString();
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the stand-in until killed: args = [apiKey] (default "test-key"); prints the base URL. */
    public static void main(String[] args) throws IOException {
        String key = args.length > 0 ? args[0] : "test-key";
        ModelApiServer s = start(key);
        System.out.println("Model API stand-in: URL " + s.baseUrl() + "  key " + key + "  models mimo-a, mimo-b");
    }
}
