package app.dictionary;

import app.core.DatabaseHolder;

/**
 * Forwards its stored holder and range, together with the given continuation, to
 * deleteLearningRange.
 */
public final class SuspendInvoker implements x0.l_2 {
    public final long end;
    public final DatabaseHolder holder;
    public final long start;

    public SuspendInvoker(DatabaseHolder holder, long start, long end) {
        this.holder = holder;
        this.start = start;
        this.end = end;
    }

    @Override
    public final Object h(Object continuation) {
        return SuspendFunctionsKt.deleteLearningRange(this.holder, this.start, this.end, (o0.d_2) continuation);
    }
}
