package app.dictionary;

import base.Unit;
import continuation.Continuation;
import coroutines.SuspendLambda;
import functions.Function2;
import prefs.MutablePreferences;
import util.ResultKt;

/**
 * Preferences edit block that stores $count under countKey, replacing any earlier value.
 */
public final class IntEmitter extends SuspendLambda implements Function2 {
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
        // Each invocation gets a fresh instance with the same captured store and count, and the
        // preferences object in L$0.
        IntEmitter intEmitter = new IntEmitter(this.this$0, this.$count, continuation);
        intEmitter.L$0 = obj;
        return intEmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if resumed with a failure, before any preference is touched.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.L$0).put(this.this$0.countKey, new Integer(this.$count));
        return Unit.INSTANCE;
    }
}
