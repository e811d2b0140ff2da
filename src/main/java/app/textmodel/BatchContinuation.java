/*
 * Resumption frame for TextModelClient.requestBatch. When a suspension started by that call
 * completes, invokeSuspend stores the resumed value in result, flags the frame and calls
 * requestBatch again with itself as the continuation.
 */
package app.textmodel;

import app.client.TextModelClient;

import app.support.ResultBox;
import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BatchContinuation extends ContinuationImpl {
    public final TextModelClient this$0;
    public Object result;
    public int label;

    public BatchContinuation(TextModelClient textModelClient, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = textModelClient;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks the frame as resuming and keeps the state label in
        // the lower bits intact.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.this$0.requestBatch(null, null, null, null, false, false, this);
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : ResultBox.box(outcome);
    }
}
