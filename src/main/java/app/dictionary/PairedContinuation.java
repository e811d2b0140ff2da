/*
 * Holds suspension state for LearningQueries.incrementPrediction; resuming stores the value in
 * result, sets the sign bit of state, and calls that function again with null and 0L arguments and
 * this object as its continuation.
 */
package app.dictionary;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PairedContinuation extends ContinuationImpl {

    public PlaceholderState owner;
    public String first;
    public String second;
    public long timestamp;
    public Object result;
    public int state;

    public PairedContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return LearningQueries.incrementPrediction(null, null, null, 0L, this);
    }
}
