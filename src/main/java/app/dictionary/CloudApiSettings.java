package app.dictionary;

/**
 * Holds the endpoint settings for speech recognition and for text.
 */
public final class CloudApiSettings {
    public final ModelEndpointConfig asrSettings;
    public final ModelEndpointConfig textSettings;

    public CloudApiSettings(ModelEndpointConfig asr, ModelEndpointConfig text) {
        // Both are rejected when null, because equals, hashCode and toString use them directly.
        y0.h_2.e(asr, "asr");
        y0.h_2.e(text, "text");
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
        return y0.h_2.a(this.asrSettings, cloudApiSettings.asrSettings) && y0.h_2.a(this.textSettings, cloudApiSettings.textSettings);
    }

    @Override
    public final int hashCode() {
        // Combines both settings with factor 31. Order matters, so swapping asr and text changes
        // the hash.
        return this.textSettings.hashCode() + (this.asrSettings.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "CloudApiSettings(asr=" + this.asrSettings + ", text=" + this.textSettings + ")";
    }
}
