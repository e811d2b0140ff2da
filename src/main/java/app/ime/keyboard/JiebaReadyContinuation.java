/*
 * Holds the suspended state of WeikeInputMethodService.ensureJiebaReady: L$0 and L$1 save locals,
 * label tracks the resume point and result receives the resumed value. invokeSuspend stores that
 * value, sets label's sign bit to mark a resumption, and re-enters ensureJiebaReady with this
 * object as its continuation.
 */
package app.ime.keyboard;

import com.weike.ime.ime.WeikeInputMethodService;

import app.jieba.JiebaState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class JiebaReadyContinuation extends ContinuationImpl {
    public Object L$0;
    public JiebaState L$1;
    public int label;
    public Object result;
    public final WeikeInputMethodService this$0;

    public JiebaReadyContinuation(WeikeInputMethodService weikeInputMethodService, Continuation continuation) {
        super(continuation);
        this.this$0 = weikeInputMethodService;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.ensureJiebaReady((Continuation) this);
    }
}
