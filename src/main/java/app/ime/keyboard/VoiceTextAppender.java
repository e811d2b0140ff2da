/*
 * Flow collector that appends each streamed text chunk to a buffer shared with its creator and
 * asks the keyboard to redraw. On the first chunk it also switches the keyboard's polishing stream
 * display on. It keeps the voice state as it is.
 */
package app.ime.keyboard;

import com.weike.ime.ime.WeikeInputMethodService;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.flow.FlowCollector;

public final class VoiceTextAppender implements FlowCollector<String> {
    public final WeikeInputMethodService service;
    public final long sessionId;
    public final KeyboardMode mode;
    /**
     * Owned by the creator, so the full text is available to it once collection ends.
     */
    public final StringBuilder textBuffer;
    /**
     * Shared flag that becomes true after the first chunk. Because it is set even when there is no
     * keyboard, a keyboard present only from a later chunk never has its polishing stream switched
     * on here.
     */
    public final Ref.BooleanRef startedRef;

    public VoiceTextAppender(WeikeInputMethodService inputMethodService, long l, KeyboardMode keyboardMode, StringBuilder sb, Ref.BooleanRef startedRef) {
        super();
        this.service = inputMethodService;
        this.sessionId = l;
        this.mode = keyboardMode;
        this.textBuffer = sb;
        this.startedRef = startedRef;
    }

    @Override
    public final Object emit(String string2, Continuation<? super Unit> continuation) {
        // Called before each chunk is appended, with the session id and mode of this collector.
        this.service.ensureVoiceSession(this.sessionId, this.mode);
        this.textBuffer.append(string2);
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
            // Asks for a redraw on the next animation frame, so the new chunk shows without
            // waiting for a render.
            animatedView.postInvalidateOnAnimation();
        }
        this.startedRef.element = true;
        return Unit.INSTANCE;
    }
}
