/*
 * Puts the enabled boolean under the repository's pinyinKey in the supplied MutablePreferences.
 * invoke creates a copy that keeps the preferences in result and runs its invokeSuspend with Unit,
 * which writes the value and finishes without suspending.
 */
package app.dictionary;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PreferenceEmitCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean enabled;
    public final SettingsStore repository;

    public Object result;

    public PreferenceEmitCollector(SettingsStore repository, boolean z, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.enabled = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to MutablePreferences and the second to Continuation; wrong
        // types throw ClassCastException here.
        PreferenceEmitCollector c = (PreferenceEmitCollector) create((MutablePreferences) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        c.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PreferenceEmitCollector c = new PreferenceEmitCollector(this.repository, this.enabled, continuation);
        c.result = obj;
        return c;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Unit from invoke is never a failed Result, so the write to pinyinKey always follows on
        // that path.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.result).set(this.repository.pinyinKey, Boolean.valueOf(this.enabled));
        return Unit.INSTANCE;
    }
}
