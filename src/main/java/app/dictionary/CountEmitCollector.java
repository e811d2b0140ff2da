package app.dictionary;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Stores the int count under repository.countKey.
 */
public final class CountEmitCollector extends SuspendLambda implements Function2 {
    public final int count;
    public final SettingsStore repository;

    public Object result;

    public CountEmitCollector(SettingsStore repository, int i, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.count = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CountEmitCollector c = (CountEmitCollector) create((K.b_2) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        c.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CountEmitCollector c = new CountEmitCollector(this.repository, this.count, continuation);
        c.result = obj;
        return c;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // result is the receiver saved by create.
        Y0.c_2.J(obj);
        ((K.b_2) this.result).e(this.repository.countKey, new Integer(this.count));
        return Unit.INSTANCE;
    }
}
