/*
 * Turns a finished HTTP response from the text model into a string. A failed status becomes an
 * IllegalStateException; otherwise the body is parsed as JSON, and TextModelClient.parseContent
 * extracts the text using the endpoint config. The three kinds follow identical steps and differ
 * only in the message handed to ErrorMessages.failureMessage.
 */
package app.textmodel;

import okhttp3.Response;
import okhttp3.ResponseBody;

import app.client.TextModelClient;
import app.dictionary.ModelEndpointConfig;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONObject;

public final class TextResponseMapper implements Function1 {
    public final int kind;
    public final ModelEndpointConfig config;
    /**
     * Returned in place of the parsed text when that text is blank, for example when it is empty
     * or contains only whitespace.
     */
    public final String fallback;

    public TextResponseMapper(TextModelClient client, ModelEndpointConfig config, String fallback, int kind) {
        this.kind = kind;
        this.config = config;
        this.fallback = fallback;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        try {
            String m;
            ResponseBody body;
            String bodyText;
            String str;
            switch (this.kind) {
                case 0:
                    Response response = (Response) obj;
                    Intrinsics.checkNotNullParameter(response, "response");
                    // A response for which isSuccessful() is false becomes an IllegalStateException with this
                    // kind's message, and no body is parsed.
                    if (!response.isSuccessful()) {
                        m = ErrorMessages.failureMessage(response, "文本模型翻译失败");
                        throw new IllegalStateException(m.toString());
                    }
                    body = response.body();
                    // ResponseBody.string() reads the whole body into memory and closes it.
                    bodyText = body != null ? body.string() : null;
                    // A missing body becomes "", and new JSONObject("") throws. So an empty body
                    // fails with an exception instead of reaching the fallback.
                    str = TextModelClient.parseContent(new JSONObject(bodyText == null ? "" : bodyText), this.config);
                    // When the parsed text is blank, the caller's fallback is returned in its
                    // place.
                    return StringsKt.isBlank(str) ? this.fallback : str;
                case 1:
                    Response response2 = (Response) obj;
                    Intrinsics.checkNotNullParameter(response2, "response");
                    // Kind 1 repeats the steps of kind 0 with its own failure message.
                    if (!response2.isSuccessful()) {
                        m = ErrorMessages.failureMessage(response2, "文本模型请求失败");
                        throw new IllegalStateException(m.toString());
                    }
                    body = response2.body();
                    bodyText = body != null ? body.string() : null;
                    str = TextModelClient.parseContent(new JSONObject(bodyText == null ? "" : bodyText), this.config);
                    return StringsKt.isBlank(str) ? this.fallback : str;
                default:
                    Response response3 = (Response) obj;
                    Intrinsics.checkNotNullParameter(response3, "response");
                    // Any kind other than 0 or 1 lands here.
                    if (!response3.isSuccessful()) {
                        m = ErrorMessages.failureMessage(response3, "文本模型快速润色失败");
                        throw new IllegalStateException(m.toString());
                    }
                    body = response3.body();
                    bodyText = body != null ? body.string() : null;
                    str = TextModelClient.parseContent(new JSONObject(bodyText == null ? "" : bodyText), this.config);
                    return StringsKt.isBlank(str) ? this.fallback : str;
            }
        } catch (Throwable error) {
            // Every throwable, checked or unchecked, leaves invoke as the same object, without
            // being wrapped.
            throw sneakyThrow(error);
        }
    }

    // Rethrows checked exceptions (such as JSON parse errors) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable is what gets thrown. The
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
