package app.dictionary;

import app.core.DatabaseHolder;

/**
 * Saves the resumed result and re-enters deleteLearningRange with this continuation.
 */
public final class SuspendContinuation extends q0.c_2 {
    public SuspendMarker marker;
    public long start;
    public long end;
    public int label;
    public Object result;

    public SuspendContinuation(o0.d_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object o(Object result) {
        this.result = result;
        // Sets only the top bit of label and leaves its low bits intact.
        this.label |= Integer.MIN_VALUE;
        return SuspendFunctionsKt.deleteLearningRange((DatabaseHolder) null, 0, 0, this);
    }
}
