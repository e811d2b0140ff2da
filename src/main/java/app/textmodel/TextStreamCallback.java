/*
 * Reads a streaming HTTP response from the text model as server-sent events and feeds each
 * non-empty text delta into a ProducerScope channel. onResponse reads the body line by line and
 * hands each data: payload to TextModelClient.parseStreamChunk. It closes the channel normally at
 * the end of the stream or on [DONE]. A failed status, a missing body, a malformed chunk, or a
 * network failure reported to onFailure closes the channel with an exception instead. Kind 0 and
 * every other kind differ only in their error messages.
 */
package app.textmodel;

import kotlinx.coroutines.channels.ChannelsKt;
import kotlinx.coroutines.channels.ProducerScope;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSource;

import app.client.TextModelClient;
import app.dictionary.ModelEndpointConfig;

import java.io.EOFException;
import java.io.IOException;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONObject;

public final class TextStreamCallback implements Callback {
    public final int kind;
    /**
     * Receives the deltas. Once the call parameter passes its null check, each exit from
     * onResponse or onFailure closes this channel.
     */
    public final ProducerScope scope;
    public final TextModelClient client;
    public final ModelEndpointConfig config;

    public TextStreamCallback(ProducerScope scope, TextModelClient client, ModelEndpointConfig config, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.client = client;
        this.config = config;
    }

    @Override // okhttp3.Callback
    public final void onResponse(Call call, Response response) throws EOFException {
        try {
            switch (this.kind) {
                case 0: {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Throwable failure = null;
                    try {
                        // On a failed status the finally block still closes the response.
                        if (!response.isSuccessful()) {
                            this.scope.close(new IOException(ErrorMessages.failureMessage(response, "Text model request failed")));
                            return;
                        }
                        ResponseBody body = response.body();
                        BufferedSource source = body != null ? body.source() : null;
                        if (source == null) {
                            this.scope.close(new IOException("Text model returned an empty response"));
                            return;
                        }
                        // readUtf8Line blocks until a full line or the end of the stream arrives,
                        // and returns the line without its terminator.
                        while (true) {
                            // A null line ends the loop normally: the scope gets close(null), the same
                            // as after [DONE].
                            String line = source.readUtf8Line();
                            if (line == null) {
                                this.scope.close(null);
                                return;
                            }
                            // Server-sent events: payload lines start with "data:"
                            if (StringsKt.startsWith(line, "data:", false)) {
                                // For example, "data:  [DONE] " gives the payload "[DONE]" once
                                // the prefix is removed and the whitespace trimmed.
                                String payload = StringsKt.trim(StringsKt.removePrefix(line, "data:")).toString();
                                if (Intrinsics.areEqual(payload, "[DONE]")) {
                                    this.scope.close(null);
                                    return;
                                }
                                // A payload that is not a JSON object makes new JSONObject throw,
                                // and the error lands in the catch below.
                                String delta = TextModelClient.parseStreamChunk(this.client, new JSONObject(payload), this.config);
                                if (delta.length() > 0) {
                                    // trySendBlocking waits on this thread while the channel has
                                    // no room, so a slow collector slows down reading of the
                                    // stream.
                                    ChannelsKt.trySendBlocking(this.scope, delta);
                                }
                            }
                        }
                    } catch (Throwable error) {
                        // The error is recorded so the close in finally can attach to it. A
                        // malformed chunk closes the scope with the error, so the flow ends.
                        failure = error;
                        this.scope.close(error); return;
                    } finally {
                        // Closes the response; a close failure is suppressed into a pending one
                        CloseableKt.closeFinally(response, failure);
                    }
                }
                // Any kind other than 0 repeats the steps of kind 0 with different error messages.
                default: {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Throwable failure = null;
                    try {
                        if (!response.isSuccessful()) {
                            this.scope.close(new IOException(ErrorMessages.failureMessage(response, "文本模型请求失败")));
                            return;
                        }
                        ResponseBody body = response.body();
                        BufferedSource source = body != null ? body.source() : null;
                        if (source == null) {
                            // A body without a source ends the flow with this IOException rather
                            // than with an empty result.
                            this.scope.close(new IOException("文本模型未返回润色内容"));
                            return;
                        }
                        while (true) {
                            String line = source.readUtf8Line();
                            if (line == null) {
                                this.scope.close(null);
                                return;
                            }
                            if (StringsKt.startsWith(line, "data:", false)) {
                                String payload = StringsKt.trim(StringsKt.removePrefix(line, "data:")).toString();
                                if (Intrinsics.areEqual(payload, "[DONE]")) {
                                    this.scope.close(null);
                                    return;
                                }
                                // Deltas are extracted the same way as in kind 0, so both kinds
                                // yield identical text for the same stream.
                                String delta = TextModelClient.parseStreamChunk(this.client, new JSONObject(payload), this.config);
                                if (delta.length() > 0) {
                                    ChannelsKt.trySendBlocking(this.scope, delta);
                                }
                            }
                        }
                    } catch (Throwable error) {
                        failure = error;
                        this.scope.close(error); return;
                    } finally {
                        // Runs after each return in the try and catch above, so the response is
                        // closed on success, on a failed status and on an error alike.
                        CloseableKt.closeFinally(response, failure);
                    }
                }
            }
        } catch (Throwable error) {
            // Errors leave onResponse unwrapped, after the response has been closed.
            throw sneakyThrow(error);
        }
    }

    @Override // okhttp3.Callback
    public final void onFailure(Call call, IOException e) {
        // OkHttp calls onFailure for network errors and for calls cancelled before a response
        // arrives. Cancelling the call therefore also ends the flow, with that IOException.
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(call, "call");
                this.scope.close(e);
                return;
            default:
                Intrinsics.checkNotNullParameter(call, "call");
                this.scope.close(e);
                return;
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked, erased cast means the original throwable is thrown as it is. The return
        // type only lets callers write throw sneakyThrow(error).
        throw (T) thrown;
    }
}
