package app.dictionary;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Passes one boolean under repository.usageKey to the receiver it is given, without suspending.
 */
public final class UsageEmitCollector extends SuspendLambda implements Function2 {
    public final boolean enabled;
    public final SettingsStore repository;

    public Object result;

    public UsageEmitCollector(SettingsStore repository, boolean z, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.enabled = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UsageEmitCollector c = (UsageEmitCollector) create((K.b_2) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        c.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        UsageEmitCollector c = new UsageEmitCollector(this.repository, this.enabled, continuation);
        c.result = obj;
        return c;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // result carries the receiver set by create.
        Y0.c_2.J(obj);
        ((K.b_2) this.result).e(this.repository.usageKey, Boolean.valueOf(this.enabled));
        return Unit.INSTANCE;
    }
}
