/*
 * Frame that lets a suspended SettingsMapper.emit resume, holding its mapper, the incoming result
 * and a state label.
 */
package app.dictionary;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class RepositoryContinuationF extends ContinuationImpl {
    public Object result;
    public int label;
    public final SettingsMapper repository;

    public RepositoryContinuationF(SettingsMapper repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label before emit runs again with null as the value and this frame
        // as the continuation.
        this.label |= Integer.MIN_VALUE;
        return this.repository.emit(null, this);
    }
}
