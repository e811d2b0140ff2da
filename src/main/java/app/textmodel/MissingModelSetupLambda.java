/*
 * Suspend lambda over a ProducerScope whose single step closes the scope's channel with an
 * IllegalStateException. A collector of that channel then gets this exception instead of any
 * element. The lambda has no suspension point.
 */
package app.textmodel;

import kotlinx.coroutines.channels.SendChannel;
import kotlinx.coroutines.channels.ProducerScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * A suspend lambda of arity 2 that fails its ProducerScope with an IllegalStateException at once,
 * before any request is made.
 */
public final class MissingModelSetupLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the ProducerScope stored by create, for invokeSuspend to use.
     */
    public Object L$0;

    public MissingModelSetupLambda(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        MissingModelSetupLambda missingModelSetupLambda = (MissingModelSetupLambda) create((ProducerScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        missingModelSetupLambda.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call to create yields a new instance of arity 2, so invoking the lambda more than
        // once never shares an L$0.
        MissingModelSetupLambda missingModelSetupLambda = new MissingModelSetupLambda(2, continuation);
        missingModelSetupLambda.L$0 = obj;
        return missingModelSetupLambda;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // A failed resume value is rethrown here, before the channel is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        ((SendChannel) ((ProducerScope) this.L$0)).close(new IllegalStateException("请先配置文本模型接口"));
        return Unit.INSTANCE;
    }
}
