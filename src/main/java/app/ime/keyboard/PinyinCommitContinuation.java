/*
 * Suspended state for ServicePinyin.commitDirectPinyin on a WeikeInputMethodService: L$0 to L$2
 * hold the service, a string and the InputConnection across the suspension, and label holds the
 * resume point. invokeSuspend records the resumed value, sets label's sign bit and calls
 * commitDirectPinyin again with null arguments and this object as its continuation.
 */
package app.ime.keyboard;

import android.view.inputmethod.InputConnection;

import com.weike.ime.ime.WeikeInputMethodService;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PinyinCommitContinuation extends ContinuationImpl {
    public WeikeInputMethodService L$0;
    public String L$1;
    public InputConnection L$2;
    public int label;
    public Object result;
    public final WeikeInputMethodService this$0;

    public PinyinCommitContinuation(WeikeInputMethodService weikeInputMethodService, Continuation continuation) {
        super(continuation);
        this.this$0 = weikeInputMethodService;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ServicePinyin.commitDirectPinyin(this.this$0, null, null, this);
    }
}
