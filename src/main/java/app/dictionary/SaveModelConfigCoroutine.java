/*
 * Suspend lambda that saves a model endpoint into DataStore preferences. It writes the trimmed URL
 * and model name, the provider taken from a separate argument, and a new stamp under
 * endpointStampKey. It also removes whatever is stored under apiKeyKey. All writes happen in the
 * single MutablePreferences edit passed as the receiver.
 */
package app.dictionary;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class SaveModelConfigCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object flowCollector;
    public final SettingsStore settings;
    public final ModelEndpointConfig config;
    public final AiProvider providerType;

    /**
     * providerType arrives apart from config, and it is this value, not config.provider, that is
     * saved.
     */
    public SaveModelConfigCoroutine(SettingsStore settings, ModelEndpointConfig aiEndpointConfig, AiProvider aiProvider, Continuation continuation) {
        super(2, continuation);
        this.settings = settings;
        this.config = aiEndpointConfig;
        this.providerType = aiProvider;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        SaveModelConfigCoroutine coroutine = (SaveModelConfigCoroutine) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ModelEndpointConfig config = this.config;
        AiProvider providerType = this.providerType;
        SaveModelConfigCoroutine coroutine = new SaveModelConfigCoroutine(this.settings, config, providerType, continuation);
        coroutine.flowCollector = obj;
        return coroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume value is rethrown before any key changes.
        ResultKt.throwOnFailure(obj);
        MutablePreferences preferences = (MutablePreferences) this.flowCollector;
        SettingsStore store = this.settings;
        // url and model are passed through StringsKt.trim before storing; config's apiKey and
        // provider are not written.
        preferences.set(store.modelUrlKey, StringsKt.trim(this.config.url).toString());
        // Trimming removes only outer whitespace: a model of " m1 " is stored as "m1".
        preferences.set(store.modelNameKey, StringsKt.trim(this.config.model).toString());
        // Saved as the enum constant's name, so renaming a constant changes the stored text.
        preferences.set(store.modelProviderKey, this.providerType.name());
        // Clears any API key copy in these preferences, so after this save apiKeyKey has no entry.
        preferences.remove(store.apiKeyKey);
        // A fresh stamp, so a save that changes only the API key (in secureStore) still re-emits.
        preferences.set(store.endpointStampKey, System.nanoTime());
        return Unit.INSTANCE;
    }
}
