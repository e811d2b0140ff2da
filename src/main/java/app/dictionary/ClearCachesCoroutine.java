package app.dictionary;

import k0.Unit;
import o0.Continuation;
import q0.SuspendLambda;
import x0.Function2;

/**
 * Preference edit block that removes the API key and the cleared marker together within a single
 * edit.
 */
public final class ClearCachesCoroutine extends SuspendLambda implements Function2 {
    public Object flowCollector;
    public final SettingsStore settings;

    public ClearCachesCoroutine(SettingsStore settings, Continuation continuation) {
        super(2, continuation);
        this.settings = settings;
    }

    @Override // x0.Function2
    public final Object invoke(Object obj, Object obj2) {
        ClearCachesCoroutine coroutine = (ClearCachesCoroutine) create(obj, (Continuation) obj2);
        Unit unit = Unit.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ClearCachesCoroutine coroutine = new ClearCachesCoroutine(this.settings, continuation);
        // The editable preferences arrive as the first argument and are kept for invokeSuspend.
        coroutine.flowCollector = obj;
        return coroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Y0.c_2.J(obj);
        K.b_2 preferences = (K.b_2) this.flowCollector;
        SettingsStore store = this.settings;
        // Removing a key that is absent leaves the preferences unchanged, so repeated calls are
        // harmless.
        preferences.d(store.apiKeyKey);
        preferences.d(store.clearedKey);
        return Unit.a;
    }
}
