/*
 * Writes force to the keyFlag preference of a MutablePreferences editor. The editor reaches
 * invokeSuspend through scope, set by create on a new instance for every invoke, and the write
 * finishes without suspending.
 */
package app.dictionary;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetKeyFlagLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final SettingsStore repo;
    public final boolean force;

    public SetKeyFlagLambda(SettingsStore preferencesKeys, boolean force, Continuation continuation) {
        super(2, continuation);
        this.repo = preferencesKeys;
        this.force = force;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        SetKeyFlagLambda setKeyFlagLambda = (SetKeyFlagLambda) create((MutablePreferences) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        setKeyFlagLambda.invokeSuspend(unit);
        // Always answers Unit, whatever invokeSuspend returns.
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        SetKeyFlagLambda setKeyFlagLambda = new SetKeyFlagLambda(this.repo, this.force, continuation);
        // Each call works on its own copy, so the stored scope of one edit is not shared with
        // another.
        setKeyFlagLambda.scope = obj;
        return setKeyFlagLambda;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Only a failed Result as the resume value stops the write; Unit from invoke lets it
        // proceed.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.scope).set(this.repo.keyFlag, this.force);
        return Unit.INSTANCE;
    }
}
