/*
 * Resumption frame for TextModelClient.requestText, which is called again with this frame each
 * time a suspension it started completes.
 */
package app.textmodel;

import app.client.TextModelClient;

import app.support.ResultBox;
import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SimpleContinuation extends ContinuationImpl {
    public final TextModelClient this$0;
    public Object result;
    public int label;

    public SimpleContinuation(TextModelClient textModelClient, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = textModelClient;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE flags the frame as resuming without disturbing the state
        // label held in the lower bits.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.this$0.requestText(null, null, null, null, this);
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : ResultBox.box(outcome);
    }
}
