package app.dictionary;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Passes one boolean under repository.termKey to the receiver it is given, without suspending.
 */
public final class TermEmitCollector extends SuspendLambda implements Function2 {
    public final boolean enabled;
    public final SettingsStore repository;

    public Object result;

    public TermEmitCollector(SettingsStore repository, boolean z, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.enabled = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        TermEmitCollector c = (TermEmitCollector) create((K.b_2) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        c.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        TermEmitCollector c = new TermEmitCollector(this.repository, this.enabled, continuation);
        c.result = obj;
        return c;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // result is the receiver saved by create.
        Y0.c_2.J(obj);
        ((K.b_2) this.result).e(this.repository.termKey, Boolean.valueOf(this.enabled));
        return Unit.INSTANCE;
    }
}
