/*
 * Suspend lambda that edits DataStore preferences: given a MutablePreferences as its receiver, it
 * deletes the entries under the store's apiKeyKey and clearedKey. create binds a new copy to that
 * receiver through flowCollector, invoke runs the copy at once, and invokeSuspend does the removal
 * without suspending.
 */
package app.dictionary;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ClearCachesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object flowCollector;
    public final SettingsStore settings;

    public ClearCachesCoroutine(SettingsStore settings, Continuation continuation) {
        super(2, continuation);
        this.settings = settings;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each call works on a fresh copy bound to obj, so one lambda can serve several edits; the
        // copy's result is dropped and Unit is returned.
        ClearCachesCoroutine coroutine = (ClearCachesCoroutine) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ClearCachesCoroutine coroutine = new ClearCachesCoroutine(this.settings, continuation);
        coroutine.flowCollector = obj;
        return coroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MutablePreferences preferences = (MutablePreferences) this.flowCollector;
        SettingsStore store = this.settings;
        preferences.remove(store.apiKeyKey);
        preferences.remove(store.clearedKey);
        return Unit.INSTANCE;
    }
}
