package app.textmodel;

import Q0.y_2;
import Q0.z_2;

import app.client.TextModelClient;
import app.dictionary.ModelEndpointConfig;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

/**
 * Turns a finished response into model text. Kind only picks the failure message (0, 1, anything
 * else); the parsing is the same for all three.
 */
public final class TextResponseMapper implements Function1 {
    public final int kind;
    public final ModelEndpointConfig config;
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
            z_2 body;
            String bodyText;
            String str;
            switch (this.kind) {
                case 0:
                    y_2 response = (y_2) obj;
                    Intrinsics.checkNotNullParameter(response, "response");
                    // A response for which b() is false becomes an IllegalStateException with this
                    // kind's message, and no body is parsed.
                    if (!response.b()) {
                        m = ErrorMessages.failureMessage(response, "文本模型翻译失败");
                        throw new IllegalStateException(m.toString());
                    }
                    body = response.h;
                    // A null body becomes an empty string, so it fails in the JSONObject
                    // constructor like any other unparsable body.
                    bodyText = body != null ? body.i() : null;
                    str = TextModelClient.parseContent(new JSONObject(bodyText == null ? "" : bodyText), this.config);
                    // When b0 holds for the parsed text, the caller's fallback is returned in its
                    // place.
                    return G0.j_2.b0(str) ? this.fallback : str;
                case 1:
                    y_2 response2 = (y_2) obj;
                    Intrinsics.checkNotNullParameter(response2, "response");
                    if (!response2.b()) {
                        m = ErrorMessages.failureMessage(response2, "文本模型请求失败");
                        throw new IllegalStateException(m.toString());
                    }
                    body = response2.h;
                    bodyText = body != null ? body.i() : null;
                    str = TextModelClient.parseContent(new JSONObject(bodyText == null ? "" : bodyText), this.config);
                    return G0.j_2.b0(str) ? this.fallback : str;
                default:
                    y_2 response3 = (y_2) obj;
                    Intrinsics.checkNotNullParameter(response3, "response");
                    if (!response3.b()) {
                        m = ErrorMessages.failureMessage(response3, "文本模型快速润色失败");
                        throw new IllegalStateException(m.toString());
                    }
                    body = response3.h;
                    bodyText = body != null ? body.i() : null;
                    str = TextModelClient.parseContent(new JSONObject(bodyText == null ? "" : bodyText), this.config);
                    return G0.j_2.b0(str) ? this.fallback : str;
            }
        } catch (Throwable error) {
            // Every throwable, JSON errors included, leaves this method as it was thrown, not
            // wrapped.
            throw sneakyThrow(error);
        }
    }

    // Rethrows checked exceptions (such as JSON parse errors) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
