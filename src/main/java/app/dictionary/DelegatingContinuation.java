/*
 * Continuation for SettingsMapper.emit: when resumed it saves the incoming value, sets the sign
 * bit of label and re-enters emit with itself, returning whatever emit returns.
 */
package app.dictionary;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelegatingContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SettingsMapper delegate;

    public DelegatingContinuation(SettingsMapper settingsMapper, Continuation continuation) {
        super(continuation);
        this.delegate = settingsMapper;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.delegate.emit(null, this);
    }
}
