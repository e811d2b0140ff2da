package app.dictionary;

import k0.Unit;
import o0.Continuation;
import q0.SuspendLambda;
import x0.Function2;

/**
 * Preference edit block that writes the Chinese layout under chineseLayoutKey.
 */
public final class SaveEnumCoroutine extends SuspendLambda implements Function2 {
    public Object flowCollector;
    public final SettingsStore settings;
    public final ChineseLayout value;

    public SaveEnumCoroutine(SettingsStore settings, ChineseLayout layout, Continuation continuation) {
        super(2, continuation);
        this.settings = settings;
        this.value = layout;
    }

    @Override // x0.Function2
    public final Object invoke(Object obj, Object obj2) {
        SaveEnumCoroutine coroutine = (SaveEnumCoroutine) create(obj, (Continuation) obj2);
        Unit unit = Unit.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SaveEnumCoroutine coroutine = new SaveEnumCoroutine(this.settings, this.value, continuation);
        coroutine.flowCollector = obj;
        return coroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Y0.c_2.J(obj);
        ((K.b_2) this.flowCollector).e(this.settings.chineseLayoutKey, this.value.name());
        return Unit.a;
    }
}
