/*
 * Continuation holding state for LearningQueries.updateRecentTerm; resuming stores the value in
 * result, sets the sign bit of state, and calls updateRecentTerm again with null and 0L arguments
 * and this object.
 */
package app.dictionary;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TimestampedContinuation extends ContinuationImpl {

    public long timestamp;
    public LexiconDao owner;
    public String term;
    public Object result;
    public int state;

    public TimestampedContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return LearningQueries.updateRecentTerm(null, null, 0L, this);
    }
}
