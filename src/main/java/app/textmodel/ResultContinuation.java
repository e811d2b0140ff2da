/*
 * Resumption frame for TextModelClient.collectText. Besides the state label and the resumed value,
 * it carries a StringBuilder in L$0.
 */
package app.textmodel;

import app.client.TextModelClient;

import java.io.Serializable;

import app.support.ResultBox;
import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public final TextModelClient this$0;
    /**
     * As a field of the frame, this builder and its contents persist while collectText is
     * suspended and are still there when it resumes.
     */
    public StringBuilder L$0;
    public Object result;
    public int label;

    public ResultContinuation(TextModelClient textModelClient, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = textModelClient;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.this$0.collectText(null, this);
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : ResultBox.box(outcome);
    }
}
