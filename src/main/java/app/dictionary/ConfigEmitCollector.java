/*
 * Writes one integer option into the MutablePreferences passed to invoke. invoke builds a fresh
 * instance through create, which keeps the preferences in result, then runs invokeSuspend with
 * Unit, so the write finishes without suspending.
 */
package app.dictionary;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Stores the option's value under repository.configKey, the number the readers match.
 */
public final class ConfigEmitCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DefaultOptions config;
    public final SettingsStore repository;

    /**
     * Set only by create; invokeSuspend casts it to MutablePreferences.
     */
    public Object result;

    public ConfigEmitCollector(SettingsStore repository, DefaultOptions option, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.config = option;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ConfigEmitCollector c = (ConfigEmitCollector) create((MutablePreferences) obj, (Continuation) obj2);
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

    /**
     * Rethrows when resumed with a failed Result; the Unit from invoke passes, and a null config
     * would throw NullPointerException at config.value.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        // Boxed value; changing DefaultOptions values changes what earlier stored numbers
        // map to.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.result).set(this.repository.configKey, new Integer(this.config.value));
        return Unit.INSTANCE;
    }
}
