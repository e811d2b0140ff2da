/*
 * Coroutine body that stores a StartMode in mutable preferences as the constant's name under the
 * settings store's enumKey. invoke makes a new instance through create, passing the store, the
 * value and the continuation and attaching the preferences, then runs that instance with Unit; the
 * body finishes without suspending.
 */
package app.dictionary;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;

public final class SetEnumPreferenceAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final SettingsStore keys;
    public final StartMode value;

    public SetEnumPreferenceAction(SettingsStore settingsStore, StartMode candidateLayout, Continuation continuation) {
        super(2, continuation);
        this.keys = settingsStore;
        this.value = candidateLayout;
    }

    @Override
    public final Object invoke(Object preferences, Object continuation) {
        // Running a fresh copy keeps this instance reusable, since its own preferences field is
        // never set by invoke.
        return ((SetEnumPreferenceAction) create((MutablePreferences) preferences, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object preferences, Continuation continuation) {
        SetEnumPreferenceAction setEnumPreferenceAction = new SetEnumPreferenceAction(this.keys, this.value, continuation);
        setEnumPreferenceAction.preferences = preferences;
        return setEnumPreferenceAction;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Throws if the resumed result carries a failure, so no write happens in that case.
        ResultKt.throwOnFailure(result);
        ((MutablePreferences) this.preferences).set(this.keys.enumKey, this.value.name());
        return Unit.INSTANCE;
    }
}
