/*
 * Suspend lambda over a ProducerScope that closes the scope's channel with an
 * IllegalStateException carrying a fixed message. invoke builds a fresh instance through create,
 * and invokeSuspend does all the work in one step with no suspension point.
 */
package app.textmodel;

import kotlinx.coroutines.channels.ProducerScope;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * A suspend lambda of arity 2 that takes a ProducerScope and fails it with an error at once, before
 * any request is made.
 */
public final class MissingModelConfigLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the ProducerScope handed to create; invokeSuspend reads it back from here.
     */
    public Object L$0;

    public MissingModelConfigLambda(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The value returned by invokeSuspend is discarded and Unit is returned. invokeSuspend
        // itself only ever returns Unit or throws.
        MissingModelConfigLambda missingModelConfigLambda = (MissingModelConfigLambda) create((ProducerScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        missingModelConfigLambda.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        MissingModelConfigLambda missingModelConfigLambda = new MissingModelConfigLambda(2, continuation);
        missingModelConfigLambda.L$0 = obj;
        return missingModelConfigLambda;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // If the lambda is resumed with a failed Result, that failure is rethrown here and the
        // scope is never closed.
        ResultKt.throwOnFailure(obj);
        ((ProducerScope) this.L$0).close(new IllegalStateException("请先配置文本模型接口"));
        return Unit.INSTANCE;
    }
}
