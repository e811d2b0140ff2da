/*
 * Stores an integer count under the repository's countKey in the MutablePreferences it is invoked
 * with. invoke makes a fresh copy through create, which keeps the preferences in result, then runs
 * invokeSuspend with Unit; nothing here suspends.
 */
package app.dictionary;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CountEmitCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int count;
    public final SettingsStore repository;

    /**
     * Set only by create; invokeSuspend casts it to MutablePreferences.
     */
    public Object result;

    public CountEmitCollector(SettingsStore repository, int i, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.count = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CountEmitCollector c = (CountEmitCollector) create((MutablePreferences) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        c.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CountEmitCollector c = new CountEmitCollector(this.repository, this.count, continuation);
        c.result = obj;
        return c;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Unit is not a failed Result, so this check passes on the invoke path; the count is then
        // boxed into an Integer under countKey.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.result).set(this.repository.countKey, new Integer(this.count));
        return Unit.INSTANCE;
    }
}
