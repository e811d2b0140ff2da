/*
 * One-argument function holding a holder and a start/end pair, so code that has only a
 * continuation can start LearningQueries.recordUsage.
 */
package app.dictionary;

import app.core.DatabaseHolder;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Forwards its stored holder and range, together with the given continuation, to
 * recordUsage.
 */
public final class SuspendInvoker implements Function1 {
    public final long end;
    public final DatabaseHolder holder;
    public final long start;

    public SuspendInvoker(DatabaseHolder holder, long start, long end) {
        this.holder = holder;
        this.start = start;
        this.end = end;
    }

    @Override
    public final Object invoke(Object continuation) {
        // The argument is cast to Continuation; any other type throws ClassCastException.
        return LearningQueries.recordUsage(this.holder, this.start, this.end, (Continuation) continuation);
    }
}
