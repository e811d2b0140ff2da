/*
 * Holds the state that ServiceVoiceKt.answerQuestion keeps across suspensions for one service: the
 * question, keyboard mode, answer buffer, session id and segment count. Each resume stores the
 * incoming value and calls that function again with this object.
 */
package app.ime.keyboard;

import com.weike.ime.ime.WeikeInputMethodService;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AnswerQuestionContinuation extends ContinuationImpl {
    public Object savedState;
    public String question;
    public KeyboardMode mode;
    public StringBuilder answerBuffer;
    public long sessionId;
    public Object result;
    public int segmentCount;
    public final WeikeInputMethodService service;

    public AnswerQuestionContinuation(WeikeInputMethodService inputMethodService, Continuation<Object> continuation2) {
        super(continuation2);
        this.service = inputMethodService;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Sets the sign bit of segmentCount and keeps its lower bits, so the re-entered call gets
        // the counter in that marked form together with the stored result.
        this.segmentCount |= Integer.MIN_VALUE;
        // The other parameters are passed as null and 0, and this object is passed as the
        // continuation.
        return ServiceVoiceKt.answerQuestion(this.service, null, 0L, null, this);
    }
}
