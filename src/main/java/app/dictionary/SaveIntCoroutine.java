/*
 * Suspend lambda that writes one int, boxed, under the store's intSettingKey inside a DataStore
 * edit. create binds a copy to the MutablePreferences receiver, and invoke runs it immediately.
 */
package app.dictionary;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SaveIntCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object flowCollector;
    public final SettingsStore settings;
    public final int value;

    public SaveIntCoroutine(SettingsStore settings, int value, Continuation continuation) {
        super(2, continuation);
        this.settings = settings;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A fresh copy per call carries the same settings and value; the copy's return value is
        // dropped and Unit is returned.
        SaveIntCoroutine coroutine = (SaveIntCoroutine) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SaveIntCoroutine coroutine = new SaveIntCoroutine(this.settings, this.value, continuation);
        coroutine.flowCollector = obj;
        return coroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if resumed with a failure, so nothing is written in that case.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.flowCollector).set(this.settings.intSettingKey, new Integer(this.value));
        return Unit.INSTANCE;
    }
}
