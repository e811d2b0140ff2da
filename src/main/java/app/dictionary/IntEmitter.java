/*
 * Edit step over MutablePreferences: invoke builds a fresh copy through create, then runs it to
 * completion at once, with no suspension point.
 */
package app.dictionary;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;

/**
 * Preferences edit block that stores $count under heightLevelKey, replacing any earlier value.
 */
public final class IntEmitter extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the MutablePreferences that create stores. invokeSuspend reads it, so it must be set
     * first.
     */
    public Object L$0;
    public final SettingsStore this$0;
    public final int $count;

    public IntEmitter(SettingsStore settingsStore, int i, Continuation continuation) {
        super(2, continuation);
        this.this$0 = settingsStore;
        this.$count = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((IntEmitter) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        IntEmitter intEmitter = new IntEmitter(this.this$0, this.$count, continuation);
        intEmitter.L$0 = obj;
        return intEmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed result is a failure, before the preferences are touched.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.L$0).set(this.this$0.heightLevelKey, new Integer(this.$count));
        return Unit.INSTANCE;
    }
}
