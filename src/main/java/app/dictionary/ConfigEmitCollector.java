package app.dictionary;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Stores the option's numeric index under repository.configKey, not its name.
 */
public final class ConfigEmitCollector extends SuspendLambda implements Function2 {
    public final DefaultOptions config;
    public final SettingsStore repository;

    public Object result;

    public ConfigEmitCollector(SettingsStore repository, DefaultOptions option, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.config = option;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ConfigEmitCollector c = (ConfigEmitCollector) create((K.b_2) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        c.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ConfigEmitCollector c = new ConfigEmitCollector(this.repository, this.config, continuation);
        c.result = obj;
        return c;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Boxed index; changing DefaultOptions index values changes what earlier stored numbers
        // map to.
        Y0.c_2.J(obj);
        ((K.b_2) this.result).e(this.repository.configKey, new Integer(this.config.index));
        return Unit.INSTANCE;
    }
}
