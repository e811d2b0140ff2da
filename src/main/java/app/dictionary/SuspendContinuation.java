/*
 * Continuation state for the suspending recordUsage call: it keeps a label, a marker and the start
 * and end values across a suspension, and on resume hands itself back to recordUsage.
 */
package app.dictionary;

import app.core.DatabaseHolder;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saves the resumed result and re-enters recordUsage with this continuation.
 */
public final class SuspendContinuation extends ContinuationImpl {
    public SuspendMarker marker;
    public long start;
    public long end;
    public int label;
    public Object result;

    public SuspendContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label while keeping its lower bits; recordUsage is then called with
        // a null holder and zeros, so nothing beyond this continuation is passed in.
        this.label |= Integer.MIN_VALUE;
        return SuspendFunctionsKt.recordUsage((DatabaseHolder) null, 0, 0, this);
    }
}
