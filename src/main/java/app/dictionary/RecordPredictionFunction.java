/*
 * Wraps one call of LearningQueries.incrementPrediction as a Kotlin Function1, so it can be passed
 * where a suspend block is expected, such as Room's withTransaction; the single argument it
 * receives is the continuation.
 */
package app.dictionary;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Defers LearningQueries.incrementPrediction with fixed arguments until invoked with a
 * Continuation; a null database throws at that point.
 */
public final class RecordPredictionFunction implements Function1 {
    public final PredictionLearningDao database;
    public final String term;
    public final String target;
    public final long timestamp;

    public RecordPredictionFunction(PredictionLearningDao database, String str, String str2, long j) {
        this.database = database;
        this.term = str;
        this.target = str2;
        this.timestamp = j;
    }

    @Override
    public final Object invoke(Object obj) {
        Continuation continuation = (Continuation) obj;
        this.database.getClass();
        // The result is returned unchanged, which lets a suspension marker from the increment
        // reach the caller.
        return LearningQueries.incrementPrediction(this.database, this.term, this.target, this.timestamp, continuation);
    }
}
