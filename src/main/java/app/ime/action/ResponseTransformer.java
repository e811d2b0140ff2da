package app.ime.action;

import com.weike.ime.MainActivity;
import com.weike.ime.ime.WeikeInputMethodService;

import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ime.keyboard.Candidate;
import app.ime.keyboard.DictionaryLoader;
import app.ime.engine.LexiconEntry;
import app.ime.keyboard.Predictor;
import app.textmodel.ErrorMessages;
import text.JiebaSegmenter;
import text.SearchToken;
import app.ime.speech.AsrClient;

/**
 * One-argument function whose job is set by kind. obj must have the type cast in that case.
 */
public final class ResponseTransformer implements x0.l_2 {
    public final int kind;
    public final Object target;

    public ResponseTransformer(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // x0.l_2
    public final Object h(Object obj) {
        try {
            boolean accepted = true;
            switch (this.kind) {
                case 0:
                    int state = MainActivity.sharedState;
                    ((y0.n_2) this.target).b = ((Integer) obj).intValue();
                    return k0.g_2.a;
                case 1:
                    Candidate candidate = (Candidate) obj;
                    String text = candidate.text;
                    // Candidate filter: returns false for text that satisfies G0.j_2.b0 or that
                    // the predictor blocks, and true otherwise.
                    if (G0.j_2.b0(text) || Predictor.isBlocked((Predictor) this.target, text)) {
                        accepted = false;
                    }
                    return Boolean.valueOf(accepted);
                case 2:
                    LexiconEntry entry = (LexiconEntry) obj;
                    y0.h_2.e(entry, "it");
                    String trimmed = G0.j_2.p0(entry.text).toString();
                    DictionaryLoader dictionaryLoader = (DictionaryLoader) this.target;
                    dictionaryLoader.getClass();
                    // Builds a new entry with the same weight. The incoming entry is not modified.
                    return new LexiconEntry(entry.weight, trimmed, G0.q_2.P(G0.q_2.P(DictionaryLoader.normalizeCode(entry.code), " ", ""), "'", ""));
                case 3:
                    return WeikeInputMethodService.handleScale((WeikeInputMethodService) this.target, ((Float) obj).floatValue());
                case 4:
                    Q0.y_2 response = (Q0.y_2) obj;
                    y0.h_2.e(response, "response");
                    // A response for which response.b() is false becomes an IllegalStateException
                    // carrying the error text.
                    if (!response.b()) {
                        throw new IllegalStateException(ErrorMessages.errorMessage(response, "MiMo ASR 请求失败").toString());
                    }
                    Q0.z_2 body = response.h;
                    String bodyText = body != null ? body.i() : null;
                    // Only the first choice's message is read. A missing body becomes "", and
                    // JSONObject rejects it with a JSONException, as it does for a missing or
                    // empty choices array.
                    JSONObject message = new JSONObject(bodyText == null ? "" : bodyText).getJSONArray("choices").getJSONObject(0).getJSONObject("message");
                    y0.h_2.d(message, "getJSONObject(...)");
                    AsrClient asrClient = (AsrClient) this.target;
                    asrClient.getClass();
                    String content = AsrClient.readString(message, "content");
                    if (content.length() <= 0) {
                        // The content may come as an array of parts; join their text.
                        JSONArray parts = message.optJSONArray("content");
                        if (parts == null) {
                            content = "";
                        } else {
                            StringBuilder sb = new StringBuilder();
                            int length = parts.length();
                            for (int index = 0; index < length; index++) {
                                JSONObject part = parts.optJSONObject(index);
                                if (part != null) {
                                    String piece = AsrClient.readString(part, "text");
                                    // Each part's text field is used, with its content field as
                                    // the fallback. Parts that are not objects, or that yield
                                    // neither field, are skipped.
                                    if (G0.j_2.b0(piece)) {
                                        piece = AsrClient.readString(part, "content");
                                    }
                                    if (!G0.j_2.b0(piece)) {
                                        sb.append(piece);
                                    }
                                }
                            }
                            String joined = sb.toString();
                            y0.h_2.d(joined, "toString(...)");
                            content = G0.j_2.p0(joined).toString();
                        }
                    }
                    // Drops a trailing word null in any case together with the whitespace around
                    // it. For example, "hello null" becomes "hello" and "Null" becomes "".
                    // "nullable" is kept because of the word boundaries.
                    Pattern compile = Pattern.compile("(?i)\\s*\\bnull\\b\\s*$");
                    y0.h_2.d(compile, "compile(...)");
                    y0.h_2.e(content, "input");
                    String replaceAll = compile.matcher(content).replaceAll("");
                    y0.h_2.d(replaceAll, "replaceAll(...)");
                    return G0.j_2.p0(replaceAll).toString();
                default:
                    JiebaSegmenter jiebaSegmenter = (JiebaSegmenter) this.target;
                    G0.d_2 match = (G0.d_2) obj;
                    y0.h_2.e(match, "match");
                    G0.f_2 matchResult = (G0.f_2) match;
                    // The last flag is true only when the matched text is in
                    // jiebaSegmenter.userWords.
                    return new SearchToken(matchResult.b(), matchResult.a().b, matchResult.a().c + 1, jiebaSegmenter.userWords.contains(matchResult.b()));
            }
        } catch (Throwable thrown) {
            // Every throwable, including checked ones such as JSONException, is rethrown
            // unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
