package app.dictionary;

/**
 * Immutable logo settings. The no-argument constructor gives style VERTICK with empty dark and
 * light paths.
 */
public final class KeyboardLogoConfig {
    public final ImageChoice style;
    public final String darkPath;
    public final String lightPath;

    public KeyboardLogoConfig(ImageChoice style, String darkPath, String lightPath) {
        y0.h_2.e(style, "style");
        y0.h_2.e(darkPath, "darkPath");
        y0.h_2.e(lightPath, "lightPath");
        this.style = style;
        this.darkPath = darkPath;
        this.lightPath = lightPath;
    }

    public KeyboardLogoConfig() {
        this(ImageChoice.VERTICK, "", "");
    }

    // Copies the config, replacing the values whose bit is set in mask
    public static KeyboardLogoConfig copy(KeyboardLogoConfig keyboardLogoConfig, ImageChoice style, String darkPath, String lightPath, int mask) {
        if ((mask & 1) != 0) {
            style = keyboardLogoConfig.style;
        }
        if ((mask & 2) != 0) {
            darkPath = keyboardLogoConfig.darkPath;
        }
        if ((mask & 4) != 0) {
            lightPath = keyboardLogoConfig.lightPath;
        }
        // Throws NullPointerException when the source config is null, before any new object is
        // built.
        keyboardLogoConfig.getClass();
        y0.h_2.e(style, "style");
        y0.h_2.e(darkPath, "darkPath");
        y0.h_2.e(lightPath, "lightPath");
        return new KeyboardLogoConfig(style, darkPath, lightPath);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof KeyboardLogoConfig)) {
            return false;
        }
        KeyboardLogoConfig other2 = (KeyboardLogoConfig) other;
        return this.style == other2.style && y0.h_2.a(this.darkPath, other2.darkPath) && y0.h_2.a(this.lightPath, other2.lightPath);
    }

    @Override
    public final int hashCode() {
        return this.lightPath.hashCode() + T.d_2.a(this.style.hashCode() * 31, 31, this.darkPath);
    }

    @Override
    public final String toString() {
        return T.d_2.e(new StringBuilder("KeyboardLogoConfig(style=").append(this.style).append(", darkPath=").append(this.darkPath)
                .append(", lightPath="), this.lightPath, ")");
    }
}
