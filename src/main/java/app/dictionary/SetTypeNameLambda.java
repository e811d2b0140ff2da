/*
 * Saves a punctuation setting into preferences as text: invoke binds a new copy to the
 * MutablePreferences editor through create, and invokeSuspend writes the setting's name() string
 * under keyType.
 */
package app.dictionary;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetTypeNameLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final SettingsStore repo;
    public final PunctuationSetting type;

    public SetTypeNameLambda(SettingsStore preferencesKeys, PunctuationSetting punctuationSetting, Continuation continuation) {
        super(2, continuation);
        this.repo = preferencesKeys;
        this.type = punctuationSetting;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        SetTypeNameLambda setTypeNameLambda = (SetTypeNameLambda) create((MutablePreferences) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        setTypeNameLambda.invokeSuspend(unit);
        // The edit produces Unit regardless of what invokeSuspend returns.
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        SetTypeNameLambda setTypeNameLambda = new SetTypeNameLambda(this.repo, this.type, continuation);
        // repo and type carry over unchanged; only the editor in scope is new.
        setTypeNameLambda.scope = obj;
        return setTypeNameLambda;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Once throwOnFailure lets a Unit resume through, readers of keyType get the string from
        // name(), so they must map that same string back to a setting.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.scope).set(this.repo.keyType, this.type.name());
        return Unit.INSTANCE;
    }
}
