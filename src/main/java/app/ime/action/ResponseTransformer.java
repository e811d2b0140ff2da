/*
 * Bundles six Function1 mappers selected by kind, each casting the argument and target to the
 * types its branch expects. Kind 0 stores an Integer into an IntRef, 1 filters candidates, 2
 * normalizes a lexicon entry and 3 forwards a scale factor to the input method service. Kind 4
 * turns an ASR HTTP response in chat-completion JSON shape into text, and any other kind turns a
 * regex match into a search token. Every throwable, including checked JSON errors, is rethrown
 * unchanged through sneakyThrow.
 */
package app.ime.action;

import com.weike.ime.MainActivity;
import com.weike.ime.ime.WeikeInputMethodService;

import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.text.MatchResult;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.ime.keyboard.Candidate;
import app.ime.keyboard.DictionaryLoader;
import app.ime.engine.LexiconEntry;
import app.ime.keyboard.Predictor;
import app.textmodel.ErrorMessages;
import text.JiebaSegmenter;
import text.SearchToken;
import app.ime.speech.AsrClient;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

public final class ResponseTransformer implements Function1 {
    public final int kind;
    public final Object target;

    public ResponseTransformer(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        try {
            // Starts true so kind 1 accepts a candidate unless a check rejects it; other kinds do
            // not read it.
            boolean accepted = true;
            switch (this.kind) {
                case 0:
                    int state = MainActivity.sharedState;
                    ((Ref.IntRef) this.target).element = ((Integer) obj).intValue();
                    return Unit.INSTANCE;
                case 1:
                    Candidate candidate = (Candidate) obj;
                    String text = candidate.text;
                    // Candidate filter: returns false for blank text (StringsKt.isBlank) or text that
                    // the predictor blocks, and true otherwise.
                    if (StringsKt.isBlank(text) || Predictor.isBlocked((Predictor) this.target, text)) {
                        accepted = false;
                    }
                    return Boolean.valueOf(accepted);
                case 2:
                    LexiconEntry entry = (LexiconEntry) obj;
                    Intrinsics.checkNotNullParameter(entry, "it");
                    String trimmed = StringsKt.trim(entry.text).toString();
                    DictionaryLoader dictionaryLoader = (DictionaryLoader) this.target;
                    dictionaryLoader.getClass();
                    // The entry keeps its weight; text is trimmed, and the code is normalized by
                    // the loader, then stripped of spaces and apostrophes (case-sensitive
                    // replace). Example: if normalizeCode leaves ni' hao as is, the stored code
                    // becomes nihao.
                    return new LexiconEntry(entry.weight, trimmed, StringsKt.replace(StringsKt.replace(DictionaryLoader.normalizeCode(entry.code), " ", "", false), "'", "", false));
                case 3:
                    return WeikeInputMethodService.handleScale((WeikeInputMethodService) this.target, ((Float) obj).floatValue());
                case 4:
                    Response response = (Response) obj;
                    Intrinsics.checkNotNullParameter(response, "response");
                    // A response for which response.isSuccessful() is false becomes an IllegalStateException
                    // carrying the error text.
                    if (!response.isSuccessful()) {
                        throw new IllegalStateException(ErrorMessages.errorMessage(response, "MiMo ASR 请求失败").toString());
                    }
                    ResponseBody body = response.body();
                    // A missing body becomes an empty string, which the JSONObject constructor
                    // rejects with a JSONException, so an empty reply surfaces as an error rather
                    // than a null result.
                    String bodyText = body != null ? body.string() : null;
                    // Expects choices[0].message; a missing choices array, an empty one or a
                    // missing message throws JSONException.
                    JSONObject message = new JSONObject(bodyText == null ? "" : bodyText).getJSONArray("choices").getJSONObject(0).getJSONObject("message");
                    Intrinsics.checkNotNullExpressionValue(message, "getJSONObject(...)");
                    AsrClient asrClient = (AsrClient) this.target;
                    asrClient.getClass();
                    // Content given as a plain string is used as is; only an empty result leads to
                    // the array handling below.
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
                                    // Each part contributes its text field, or its content field
                                    // when text is blank; non-object elements and parts with both
                                    // fields blank are skipped. Example: parts {text: a} and
                                    // {content: b} join to ab.
                                    if (StringsKt.isBlank(piece)) {
                                        piece = AsrClient.readString(part, "content");
                                    }
                                    if (!StringsKt.isBlank(piece)) {
                                        sb.append(piece);
                                    }
                                }
                            }
                            String joined = sb.toString();
                            Intrinsics.checkNotNullExpressionValue(joined, "toString(...)");
                            // Pieces are joined with no separator, and only the joined result is
                            // trimmed.
                            content = StringsKt.trim(joined).toString();
                        }
                    }
                    // Strips a trailing word null in any letter case, with its surrounding
                    // whitespace. Example: "hello NULL " becomes "hello", while a null inside the
                    // text is kept.
                    Pattern compile = Pattern.compile("(?i)\\s*\\bnull\\b\\s*$");
                    Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
                    Intrinsics.checkNotNullParameter(content, "input");
                    String replaceAll = compile.matcher(content).replaceAll("");
                    Intrinsics.checkNotNullExpressionValue(replaceAll, "replaceAll(...)");
                    return StringsKt.trim(replaceAll).toString();
                default:
                    JiebaSegmenter jiebaSegmenter = (JiebaSegmenter) this.target;
                    MatchResult match = (MatchResult) obj;
                    Intrinsics.checkNotNullParameter(match, "match");
                    MatchResult matchResult = match;
                    // getRange().getLast() is inclusive, so 1 is added to give an exclusive end.
                    // Example: a two-character match at index 3 gives start 3 and end 5. The last
                    // argument tells whether the matched text is one of the segmenter's user
                    // words.
                    return new SearchToken(matchResult.getValue(), matchResult.getRange().getFirst(), matchResult.getRange().getLast() + 1, jiebaSegmenter.userWords.contains(matchResult.getValue()));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased at run time, so the original throwable, checked or not,
        // propagates unwrapped; the RuntimeException return type lets the call site write throw.
        throw (T) thrown;
    }
}
