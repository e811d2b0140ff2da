/*
 * Suspension frame for LearningQueries.incrementLearning that keeps dao, id and term alive across
 * a suspension, along with the resumed result and label.
 */
package app.dictionary;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ResolveContinuation extends ContinuationImpl {
    public PlaceholderMarker dao;
    public long id;
    public Object result;
    public int label;
    public String term;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // On resume, sets label's sign bit and calls incrementLearning with nulls, 0L and this
        // frame.
        this.label |= Integer.MIN_VALUE;
        return LearningQueries.incrementLearning(null, null, 0L, (Continuation) this);
    }

    public ResolveContinuation(Continuation continuation) {
        super(continuation);
    }
}
