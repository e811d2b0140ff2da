package app.dictionary;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Stores an endpoint config and provider from one scope block, then passes keyPreview to d.
 */
public final class ApplyPreviewLambda extends SuspendLambda implements Function2 {
    public Object scope;
    public final PreferencesKeys repo;
    public final ModelEndpointConfig preview;
    public final AiProvider mode;

    public ApplyPreviewLambda(PreferencesKeys preferencesKeys, ModelEndpointConfig modelEndpointConfig, AiProvider aiProvider, Continuation continuation) {
        super(2, continuation);
        this.repo = preferencesKeys;
        this.preview = modelEndpointConfig;
        this.mode = aiProvider;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ApplyPreviewLambda applyPreviewLambda = (ApplyPreviewLambda) create((K.b_2) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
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
        Y0.c_2.J(obj);
        K.b_2 editor = (K.b_2) this.scope;
        PreferencesKeys preferencesKeys = this.repo;
        // url and model go through p0 before storage.
        editor.e(preferencesKeys.keyUrl, G0.j_2.p0(this.preview.url).toString());
        editor.e(preferencesKeys.keyModel, G0.j_2.p0(this.preview.model).toString());
        // The provider is stored by enum name, so renaming an AiProvider constant changes the
        // stored string.
        editor.e(preferencesKeys.keyProvider, this.mode.name());
        // Runs after the three writes, inside the same block.
        editor.d(preferencesKeys.keyPreview);
        return Unit.INSTANCE;
    }
}
