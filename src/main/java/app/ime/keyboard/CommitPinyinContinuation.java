/*
 * Holds the suspended state of ServicePinyin.commitCurrentPinyin for one service. The pinyin input
 * and the service live in fields between suspensions, and each resume calls that function again
 * with this object.
 */
package app.ime.keyboard;

import com.weike.ime.ime.WeikeInputMethodService;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CommitPinyinContinuation extends ContinuationImpl {
    public PinyinInput pinyinInput;
    public final WeikeInputMethodService service;
    public int segmentCount;
    public Object result;
    public WeikeInputMethodService weikeInputMethodService;

    public CommitPinyinContinuation(WeikeInputMethodService inputMethodService, Continuation<Object> continuation2) {
        super(continuation2);
        this.service = inputMethodService;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Sets the sign bit and keeps the lower bits, marking the counter before the function is
        // re-entered with the stored result.
        this.segmentCount |= Integer.MIN_VALUE;
        return ServicePinyin.commitCurrentPinyin(this.service, this);
    }
}
