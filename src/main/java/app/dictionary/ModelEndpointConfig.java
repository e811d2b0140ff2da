package app.dictionary;

import G0.StringsKt;
import y0.Intrinsics;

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
        // Bit 1 clears url, bit 4 clears model and bit 8 sets provider to CUSTOM; apiKey is always
        // empty here, so bit 2 has no effect. Mask 13 gives ("", "", "", CUSTOM).
        this((mask & 1) != 0 ? "" : url, "", (mask & 4) != 0 ? "" : model, (mask & 8) != 0 ? AiProvider.CUSTOM : null);
    }

    public ModelEndpointConfig(String url, String apiKey, String model, AiProvider provider) {
        Intrinsics.e(url, "url");
        Intrinsics.e(apiKey, "apiKey");
        Intrinsics.e(model, "model");
        Intrinsics.e(provider, "provider");
        this.url = url;
        this.apiKey = apiKey;
        this.model = model;
        this.provider = provider;
    }

    /**
     * Ready only when url, apiKey and model all pass the StringsKt.b0 check; provider plays no
     * part in this.
     */
    public final boolean isConfigured() {
        return !StringsKt.b0(this.url) && !StringsKt.b0(this.apiKey) && !StringsKt.b0(this.model);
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
        if (!Intrinsics.a(this.url, aiEndpointConfig.url)) {
            return false;
        }
        if (!Intrinsics.a(this.apiKey, aiEndpointConfig.apiKey)) {
            return false;
        }
        if (!Intrinsics.a(this.model, aiEndpointConfig.model)) {
            return false;
        }
        return this.provider == aiEndpointConfig.provider;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Fold of url, apiKey and model with multiplier 31, plus the provider hash, matching the
        // four fields used in equals.
        return this.provider.hashCode() + T.d_2.a(T.d_2.a((this.url.hashCode() * 31), 31, this.apiKey), 31, this.model);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "ModelEndpointConfig(url=" + this.url + ", apiKey=" + this.apiKey + ", model=" + this.model + ", provider=" + this.provider + ")";
    }
}
