/*
 * Coroutine body that writes one boolean into a mutable preferences object under the settings
 * store's booleanKey. invoke builds a fresh instance through create, which copies the store and
 * value and attaches the preferences argument, then runs its body at once with Unit as the resumed
 * result; the body writes and returns Unit without suspending.
 */
package app.dictionary;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;

public final class SetBooleanPreferenceAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final SettingsStore keys;
    public final boolean value;

    public SetBooleanPreferenceAction(SettingsStore settingsStore, boolean value, Continuation continuation) {
        super(2, continuation);
        this.keys = settingsStore;
        this.value = value;
    }

    @Override
    public final Object invoke(Object preferences, Object continuation) {
        // A new instance per call leaves this instance's preferences field untouched, so the same
        // action can be applied to several preference objects.
        return ((SetBooleanPreferenceAction) create((MutablePreferences) preferences, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object preferences, Continuation continuation) {
        SetBooleanPreferenceAction setBooleanPreferenceAction = new SetBooleanPreferenceAction(this.keys, this.value, continuation);
        setBooleanPreferenceAction.preferences = preferences;
        return setBooleanPreferenceAction;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown here, before anything is written.
        ResultKt.throwOnFailure(result);
        ((MutablePreferences) this.preferences).set(this.keys.booleanKey, this.value);
        return Unit.INSTANCE;
    }
}
