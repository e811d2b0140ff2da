/*
 * Coroutine body that stores a DarkMode in mutable preferences as the constant's name under the
 * settings store's nameKey. invoke creates a fresh instance through create with the store, value
 * and continuation and the preferences attached, then runs it with Unit as the resumed result; the
 * body returns Unit without suspending.
 */
package app.dictionary;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;

public final class SetNamePreferenceAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final SettingsStore keys;
    public final DarkMode value;

    public SetNamePreferenceAction(SettingsStore settingsStore, DarkMode darkMode, Continuation continuation) {
        super(2, continuation);
        this.keys = settingsStore;
        this.value = darkMode;
    }

    @Override
    public final Object invoke(Object preferences, Object continuation) {
        // Running a copy rather than this instance leaves its preferences field unset, so the
        // action stays reusable.
        return ((SetNamePreferenceAction) create((MutablePreferences) preferences, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object preferences, Continuation continuation) {
        SetNamePreferenceAction setNamePreferenceAction = new SetNamePreferenceAction(this.keys, this.value, continuation);
        setNamePreferenceAction.preferences = preferences;
        return setNamePreferenceAction;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure carried in the resumed result is thrown here, before the write.
        ResultKt.throwOnFailure(result);
        ((MutablePreferences) this.preferences).set(this.keys.nameKey, this.value.name());
        return Unit.INSTANCE;
    }
}
