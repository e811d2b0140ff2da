/*
 * Stores a BundleStatus under the repository's typeKey as the enum constant's name. invoke builds
 * a new instance through create with the preferences in result and runs invokeSuspend with Unit,
 * which performs the write without suspending.
 */
package app.dictionary;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class TypeEmitCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SettingsStore repository;
    /**
     * Saved by name(), so renaming a BundleStatus constant changes the string written and no
     * longer matches values stored earlier.
     */
    public final BundleStatus type;

    public Object result;

    public TypeEmitCollector(SettingsStore repository, BundleStatus type, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.type = type;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        TypeEmitCollector c = (TypeEmitCollector) create((MutablePreferences) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        c.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        TypeEmitCollector c = new TypeEmitCollector(this.repository, this.type, continuation);
        c.result = obj;
        return c;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Unit never triggers this; a null type would throw NullPointerException at name() below.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.result).set(this.repository.typeKey, this.type.name());
        return Unit.INSTANCE;
    }
}
