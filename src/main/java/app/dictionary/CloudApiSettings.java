/*
 * Immutable pair of endpoint settings, one for speech recognition and one for text, both required
 * non-null. Equality and hashing defer to each member's own equals and hashCode.
 */
package app.dictionary;

import kotlin.jvm.internal.Intrinsics;

public final class CloudApiSettings {
    public final ModelEndpointConfig asrSettings;
    public final ModelEndpointConfig textSettings;

    public CloudApiSettings(ModelEndpointConfig asr, ModelEndpointConfig text) {
        Intrinsics.checkNotNullParameter(asr, "asr");
        Intrinsics.checkNotNullParameter(text, "text");
        this.asrSettings = asr;
        this.textSettings = text;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CloudApiSettings)) {
            return false;
        }
        CloudApiSettings cloudApiSettings = (CloudApiSettings) obj;
        return Intrinsics.areEqual(this.asrSettings, cloudApiSettings.asrSettings) && Intrinsics.areEqual(this.textSettings, cloudApiSettings.textSettings);
    }

    @Override
    public final int hashCode() {
        // asr is folded first, then text; e.g. asr hash 2 and text hash 5 give 2*31+5 = 67.
        return this.textSettings.hashCode() + (this.asrSettings.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // The labels asr and text match the constructor parameters, not the field names.
        return "CloudApiSettings(asr=" + this.asrSettings + ", text=" + this.textSettings + ")";
    }
}
