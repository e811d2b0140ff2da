/*
 * Saves the enabled boolean under the repository's flushKey in a MutablePreferences. invoke clones
 * this lambda through create, which stashes the preferences in result, and then calls
 * invokeSuspend with Unit; the write happens synchronously and invoke returns Unit.
 */
package app.dictionary;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class FlushEmitCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean enabled;
    public final SettingsStore repository;

    /**
     * Only create assigns this; it must be a MutablePreferences or invokeSuspend throws
     * ClassCastException.
     */
    public Object result;

    public FlushEmitCollector(SettingsStore repository, boolean z, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.enabled = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FlushEmitCollector c = (FlushEmitCollector) create((MutablePreferences) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        c.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        FlushEmitCollector c = new FlushEmitCollector(this.repository, this.enabled, continuation);
        c.result = obj;
        return c;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Unit passes this check, so on the invoke path the flag is always written to flushKey.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.result).set(this.repository.flushKey, Boolean.valueOf(this.enabled));
        return Unit.INSTANCE;
    }
}
