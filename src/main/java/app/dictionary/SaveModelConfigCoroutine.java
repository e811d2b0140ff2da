package app.dictionary;

import k0.Unit;
import o0.Continuation;
import q0.SuspendLambda;
import x0.Function2;
import G0.StringsKt;

/**
 * Preference edit block that stores a model endpoint and provider and drops any stored API key in
 * the same edit.
 */
public final class SaveModelConfigCoroutine extends SuspendLambda implements Function2 {
    public Object flowCollector;
    public final SettingsStore settings;
    public final ModelEndpointConfig config;
    public final AiProvider providerType;

    public SaveModelConfigCoroutine(SettingsStore settings, ModelEndpointConfig aiEndpointConfig, AiProvider aiProvider, Continuation continuation) {
        super(2, continuation);
        this.settings = settings;
        this.config = aiEndpointConfig;
        this.providerType = aiProvider;
    }

    @Override // x0.Function2
    public final Object invoke(Object obj, Object obj2) {
        SaveModelConfigCoroutine coroutine = (SaveModelConfigCoroutine) create(obj, (Continuation) obj2);
        Unit unit = Unit.a;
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
        Y0.c_2.J(obj);
        K.b_2 preferences = (K.b_2) this.flowCollector;
        SettingsStore store = this.settings;
        // url and model are passed through StringsKt.p0 before storing; config's apiKey and
        // provider are not written.
        preferences.e(store.modelUrlKey, StringsKt.p0(this.config.url).toString());
        preferences.e(store.modelNameKey, StringsKt.p0(this.config.model).toString());
        // The provider is stored by enum constant name, so renaming a constant changes what
        // earlier saved values refer to.
        preferences.e(store.modelProviderKey, this.providerType.name());
        // Every save removes the stored API key, even when url and model are unchanged.
        preferences.d(store.apiKeyKey);
        return Unit.a;
    }
}
