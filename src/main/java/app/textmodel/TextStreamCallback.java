package app.textmodel;

import J0.r_2;
import J0.s_2;

import Q0.d_2;
import Q0.y_2;
import Q0.z_2;

import app.client.TextModelClient;
import app.dictionary.ModelEndpointConfig;

import java.io.EOFException;
import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

/**
 * Reads a streamed response line by line and hands each non-empty text delta to the scope. Kind 0
 * uses English error messages; any other kind uses Chinese ones.
 */
public final class TextStreamCallback implements d_2 {
    public final int kind;
    public final s_2 scope;
    public final TextModelClient client;
    public final ModelEndpointConfig config;

    public TextStreamCallback(s_2 scope, TextModelClient client, ModelEndpointConfig config, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.client = client;
        this.config = config;
    }

    @Override // Q0.d_2
    public final void a(U0.i call, y_2 response) throws EOFException {
        try {
            switch (this.kind) {
                case 0: {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Throwable failure = null;
                    try {
                        // An unsuccessful response or a missing body source goes to the scope as
                        // an IOException, and nothing is read.
                        if (!response.b()) {
                            ((r_2) this.scope).f(new IOException(ErrorMessages.failureMessage(response, "Text model request failed")));
                            return;
                        }
                        z_2 body = response.h;
                        d1.i source = body != null ? body.h() : null;
                        if (source == null) {
                            ((r_2) this.scope).f(new IOException("Text model returned an empty response"));
                            return;
                        }
                        while (true) {
                            // A null line ends the loop normally: the scope gets f(null), the same
                            // as after [DONE].
                            String line = source.m();
                            if (line == null) {
                                ((r_2) this.scope).f(null);
                                return;
                            }
                            // Server-sent events: payload lines start with "data:"
                            if (G0.q_2.R(line, "data:", false)) {
                                String payload = G0.j_2.p0(G0.j_2.f0(line, "data:")).toString();
                                // The [DONE] sentinel is checked before parsing because it is not
                                // a JSON object and would make the JSONObject constructor throw.
                                if (Intrinsics.areEqual(payload, "[DONE]")) {
                                    ((r_2) this.scope).f(null);
                                    return;
                                }
                                String delta = TextModelClient.parseStreamChunk(this.client, new JSONObject(payload), this.config);
                                // Empty deltas are dropped, so the scope only ever gets non-empty
                                // strings.
                                if (delta.length() > 0) {
                                    ((r_2) this.scope).j(delta);
                                }
                            }
                        }
                    } catch (Throwable error) {
                        // The error is recorded so the close in finally can attach to it. A
                        // malformed chunk is thrown out of a() and is never passed to the scope.
                        failure = error;
                        throw error;
                    } finally {
                        // Closes the response; a close failure is suppressed into a pending one
                        Y0.c_2.l(response, failure);
                    }
                }
                default: {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Throwable failure = null;
                    try {
                        if (!response.b()) {
                            ((r_2) this.scope).f(new IOException(ErrorMessages.failureMessage(response, "文本模型请求失败")));
                            return;
                        }
                        // Same steps as kind 0, with the Chinese messages.
                        z_2 body = response.h;
                        d1.i source = body != null ? body.h() : null;
                        if (source == null) {
                            ((r_2) this.scope).f(new IOException("文本模型未返回润色内容"));
                            return;
                        }
                        while (true) {
                            String line = source.m();
                            if (line == null) {
                                ((r_2) this.scope).f(null);
                                return;
                            }
                            if (G0.q_2.R(line, "data:", false)) {
                                String payload = G0.j_2.p0(G0.j_2.f0(line, "data:")).toString();
                                if (Intrinsics.areEqual(payload, "[DONE]")) {
                                    ((r_2) this.scope).f(null);
                                    return;
                                }
                                String delta = TextModelClient.parseStreamChunk(this.client, new JSONObject(payload), this.config);
                                if (delta.length() > 0) {
                                    ((r_2) this.scope).j(delta);
                                }
                            }
                        }
                    } catch (Throwable error) {
                        failure = error;
                        throw error;
                    } finally {
                        Y0.c_2.l(response, failure);
                    }
                }
            }
        } catch (Throwable error) {
            // Errors leave a() unwrapped, after the response has been closed.
            throw sneakyThrow(error);
        }
    }

    @Override // Q0.d_2
    public final void c(U0.i call, IOException e) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(call, "call");
                ((r_2) this.scope).f(e);
                return;
            default:
                Intrinsics.checkNotNullParameter(call, "call");
                ((r_2) this.scope).f(e);
                return;
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
