/*
 * Suspended state for ServicePinyin.commitRawPinyin: L$0 and L$1 keep the service and a string
 * across the suspension, and label marks the resume point. On resumption it stores the result,
 * sets label's sign bit and re-enters commitRawPinyin with this object as its continuation.
 */
package app.ime.keyboard;

import com.weike.ime.ime.WeikeInputMethodService;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RawPinyinCommitContinuation extends ContinuationImpl {
    public WeikeInputMethodService L$0;
    public String L$1;
    public int label;
    public Object result;
    public final WeikeInputMethodService this$0;

    public RawPinyinCommitContinuation(WeikeInputMethodService weikeInputMethodService, Continuation continuation) {
        super(continuation);
        this.this$0 = weikeInputMethodService;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ServicePinyin.commitRawPinyin(this.this$0, this);
    }
}
