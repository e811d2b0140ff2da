/*
 * Continuation used while SettingsStore.readSettings is suspended; resuming saves the value in
 * result, sets the sign bit of state, and calls readSettings on the same repository again with
 * this object.
 */
package app.dictionary;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendResultContinuation extends ContinuationImpl {
    public final SettingsStore repository;

    public SettingsStore owner;
    public Object result;
    public int state;

    public SuspendResultContinuation(SettingsStore repository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.repository.readSettings(this);
    }
}
