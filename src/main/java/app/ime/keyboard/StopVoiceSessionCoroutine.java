/*
 * Suspend lambda that ends a voice session with an error. It runs only while the given session id
 * and keyboard mode are still current. It then stops the recorder, clears the active voice mode,
 * sets the voice state to an error whose message is the stored string, and re-renders.
 */
package app.ime.keyboard;

import com.weike.ime.ime.WeikeInputMethodService;

import app.dictionary.ErrorResult;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class StopVoiceSessionCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public StopVoiceSessionCoroutine(WeikeInputMethodService inputMethodService, String string2, long l, KeyboardMode keyboardMode, Continuation<Object> continuation2) {
        super(2, continuation2);
        this.service = inputMethodService;
        this.sessionId = l;
        this.KeyboardMode = keyboardMode;
        this.streamFinalKind = string2;
    }

    public final WeikeInputMethodService service;
    public final long sessionId;
    public final KeyboardMode KeyboardMode;
    /**
     * Used as the error message shown to the user, not as a kind code.
     */
    public final String streamFinalKind;

    @Override
    public final Object invoke(CoroutineScope object, Continuation<? super Unit> object2) {
        // Each invoke builds a fresh copy through create and runs it with Unit, so one instance
        // can be launched more than once.
        return ((StopVoiceSessionCoroutine)this.create(object, object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        // The constructor takes the string before the session id, so the arguments here keep that
        // order.
        return new StopVoiceSessionCoroutine(this.service, this.streamFinalKind, this.sessionId, this.KeyboardMode, continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // Rethrows when the coroutine is resumed with a failure, before any service state is
        // touched.
        ResultKt.throwOnFailure(object);
        // A session that has been replaced or ended is left alone, so a late stop cannot stop a
        // newer recording.
        if (!this.service.isCurrentVoiceSession(this.sessionId, this.KeyboardMode)) {
            return Unit.INSTANCE;
        }
        if (this.service.recorder == null) {
            // Throws when the recorder was never set, and in that case nothing below runs.
            Intrinsics.throwUninitializedPropertyAccessException("recorder");
            throw null;
        }
        this.service.recorder.stop();
        this.service.activeVoiceMode = null;
        this.service.voiceState = new ErrorResult(this.streamFinalKind);
        // The state changes are made first so that the render shows the error and no active voice
        // mode.
        this.service.render();
        return Unit.INSTANCE;
    }
}
