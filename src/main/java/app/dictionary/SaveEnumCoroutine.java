/*
 * Suspend lambda that stores the chosen ChineseLayout in DataStore under chineseLayoutKey, written
 * as the enum constant's name. create binds a copy to the MutablePreferences receiver, and invoke
 * runs it at once.
 */
package app.dictionary;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SaveEnumCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object flowCollector;
    public final SettingsStore settings;
    public final ChineseLayout value;

    public SaveEnumCoroutine(SettingsStore settings, ChineseLayout layout, Continuation continuation) {
        super(2, continuation);
        this.settings = settings;
        this.value = layout;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each call runs a fresh copy carrying the same settings and layout; its result is dropped
        // and Unit is returned.
        SaveEnumCoroutine coroutine = (SaveEnumCoroutine) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SaveEnumCoroutine coroutine = new SaveEnumCoroutine(this.settings, this.value, continuation);
        coroutine.flowCollector = obj;
        return coroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume value is rethrown before anything is written. Because name() is stored,
        // the saved text changes if a constant is renamed, but not if constants are reordered.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.flowCollector).set(this.settings.chineseLayoutKey, this.value.name());
        return Unit.INSTANCE;
    }
}
