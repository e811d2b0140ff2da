/*
 * Flow collector that streams voice text into a preview. Each chunk is appended to a shared
 * buffer, and the service voice state becomes a Preview of the transcript with all text so far.
 * The keyboard is redrawn, and on the first chunk its polishing stream display is switched on.
 */
package app.ime.keyboard;

import com.weike.ime.ime.WeikeInputMethodService;

import app.dictionary.Preview;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.flow.FlowCollector;

public final class VoiceTextCollector implements FlowCollector<String> {
    public final WeikeInputMethodService service;
    public final long sessionId;
    public final KeyboardMode mode;
    public final StringBuilder textBuffer;
    public final Ref.BooleanRef startedRef;
    /**
     * First value of every Preview built here, kept the same for the whole stream.
     */
    public final String transcript;

    public VoiceTextCollector(WeikeInputMethodService inputMethodService, long l, KeyboardMode keyboardMode, StringBuilder sb, Ref.BooleanRef startedRef, String str) {
        super();
        this.service = inputMethodService;
        this.sessionId = l;
        this.mode = keyboardMode;
        this.textBuffer = sb;
        this.startedRef = startedRef;
        this.transcript = str;
    }

    @Override
    public final Object emit(String string2, Continuation<? super Unit> continuation) {
        this.service.ensureVoiceSession(this.sessionId, this.mode);
        // stringBuilder is the same shared buffer, so it holds every chunk received so far.
        StringBuilder stringBuilder = this.textBuffer.append(string2);
        if (!this.startedRef.element) {
            // Before the first chunk an empty preview is rendered. For chunks "Hel" and "lo" the
            // previews are "", then "Hel", then "Hello".
            this.service.voiceState = new Preview(this.transcript, "", true);
            this.service.render();
        }
        String string3 = stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(string3, "toString(...)");
        this.service.voiceState = new Preview(this.transcript, string3, true);
        if (this.service.keyboard != null) {
            if (!this.startedRef.element) {
                AnimatedView animatedView = this.service.keyboard;
                if (animatedView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("keyboard");
                    throw null;
                }
                animatedView.setPolishingStreamActive(true);
            }
            AnimatedView animatedView = this.service.keyboard;
            if (animatedView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("keyboard");
                throw null;
            }
            animatedView.postInvalidateOnAnimation();
        }
        // Set after the first chunk whether or not a keyboard exists, so the empty preview and the
        // stream switch-on happen at most once per shared flag.
        this.startedRef.element = true;
        // Renders once for every chunk, and twice for the first one.
        this.service.render();
        return Unit.INSTANCE;
    }
}
