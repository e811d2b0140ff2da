/*
 * Commits a previewed model endpoint into preferences: it writes the URL, model and provider,
 * drops the stored preview and stamps the change. invoke builds a new copy through create with the
 * MutablePreferences editor as scope and runs invokeSuspend at once, since the body never
 * suspends.
 */
package app.dictionary;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.text.StringsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ApplyPreviewLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final SettingsStore repo;
    public final ModelEndpointConfig preview;
    public final AiProvider mode;

    public ApplyPreviewLambda(SettingsStore preferencesKeys, ModelEndpointConfig modelEndpointConfig, AiProvider aiProvider, Continuation continuation) {
        super(2, continuation);
        this.repo = preferencesKeys;
        this.preview = modelEndpointConfig;
        this.mode = aiProvider;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ApplyPreviewLambda applyPreviewLambda = (ApplyPreviewLambda) create((MutablePreferences) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is not needed; the edit always yields Unit.
        applyPreviewLambda.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        ModelEndpointConfig modelEndpointConfig = this.preview;
        AiProvider aiProvider = this.mode;
        ApplyPreviewLambda applyPreviewLambda = new ApplyPreviewLambda(this.repo, modelEndpointConfig, aiProvider, continuation);
        applyPreviewLambda.scope = obj;
        return applyPreviewLambda;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MutablePreferences editor = (MutablePreferences) this.scope;
        SettingsStore preferencesKeys = this.repo;
        // url and model are trimmed before storage.
        editor.set(preferencesKeys.keyUrl, StringsKt.trim(this.preview.url).toString());
        editor.set(preferencesKeys.keyModel, StringsKt.trim(this.preview.model).toString());
        // The provider is stored as the string from name(), so reading it back must map that same
        // string.
        editor.set(preferencesKeys.keyProvider, this.mode.name());
        // Clearing keyPreview in the same edit lands together with the new values, so no stale
        // preview remains after apply.
        editor.remove(preferencesKeys.keyPreview);
        // System.nanoTime is a monotonic counter, not wall-clock time, so the stamp is only
        // comparable within one process run; its fresh value changes the stored data even when
        // url, model and provider repeat.
        editor.set(preferencesKeys.endpointStampKey, System.nanoTime());
        return Unit.INSTANCE;
    }
}
