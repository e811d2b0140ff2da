package app.dictionary;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Endpoint settings for a model provider. All four fields are non-null, and the provider is
 * compared by identity.
 */
public final class ModelEndpointConfig {
    public final String url;
    public final String apiKey;
    public final String model;
    public final AiProvider provider;

    // each set bit of mask replaces the matching argument with its default
    public ModelEndpointConfig(int mask, String url, String model) {
        // Bit 1 clears url and bit 4 clears model; apiKey is always empty here and provider is
        // always CUSTOM, so bits 2 and 8 have no effect. Mask 13 gives ("", "", "", CUSTOM).
        this((mask & 1) != 0 ? "" : url, "", (mask & 4) != 0 ? "" : model, AiProvider.CUSTOM);
    }

    public ModelEndpointConfig(String url, String apiKey, String model, AiProvider provider) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(apiKey, "apiKey");
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(provider, "provider");
        this.url = url;
        this.apiKey = apiKey;
        this.model = model;
        this.provider = provider;
    }

    /** The endpoint URL (callers also call it baseUrl). */
    public final String getBaseUrl() {
        return this.url;
    }

    /**
     * Ready only when url, apiKey and model are all non-blank (StringsKt.isBlank); provider plays no
     * part in this.
     */
    public final boolean isConfigured() {
        return !StringsKt.isBlank(this.url) && !StringsKt.isBlank(this.apiKey) && !StringsKt.isBlank(this.model);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ModelEndpointConfig)) {
            return false;
        }
        ModelEndpointConfig aiEndpointConfig = (ModelEndpointConfig)obj;
        if (!Intrinsics.areEqual(this.url, aiEndpointConfig.url)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.apiKey, aiEndpointConfig.apiKey)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.model, aiEndpointConfig.model)) {
            return false;
        }
        return this.provider == aiEndpointConfig.provider;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Fold of url, apiKey and model with multiplier 31, plus the provider hash, matching the
        // four fields used in equals.
        return this.provider.hashCode() + ((((this.url.hashCode() * 31) + this.apiKey.hashCode()) * 31) + this.model.hashCode()) * 31;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "ModelEndpointConfig(url=" + this.url + ", apiKey=" + this.apiKey + ", model=" + this.model + ", provider=" + this.provider + ")";
    }
}
