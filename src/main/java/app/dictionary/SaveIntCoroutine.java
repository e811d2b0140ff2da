package app.dictionary;

import k0.Unit;
import o0.Continuation;
import q0.SuspendLambda;
import x0.Function2;

/**
 * Preference edit block that writes one int under intSettingKey, replacing any earlier value.
 */
public final class SaveIntCoroutine extends SuspendLambda implements Function2 {
    public Object flowCollector;
    public final SettingsStore settings;
    public final int value;

    public SaveIntCoroutine(SettingsStore settings, int value, Continuation continuation) {
        super(2, continuation);
        this.settings = settings;
        this.value = value;
    }

    @Override // x0.Function2
    public final Object invoke(Object obj, Object obj2) {
        SaveIntCoroutine coroutine = (SaveIntCoroutine) create(obj, (Continuation) obj2);
        Unit unit = Unit.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SaveIntCoroutine coroutine = new SaveIntCoroutine(this.settings, this.value, continuation);
        coroutine.flowCollector = obj;
        return coroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Y0.c_2.J(obj);
        ((K.b_2) this.flowCollector).e(this.settings.intSettingKey, new Integer(this.value));
        return Unit.a;
    }
}
