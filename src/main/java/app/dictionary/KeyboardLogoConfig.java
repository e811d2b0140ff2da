/*
 * Immutable keyboard logo setting: an ImageChoice style plus dark and light image path strings,
 * none of them null. The no-argument form gives VERTICK with empty paths. copy builds a new
 * instance, taking each field from either the existing config or its arguments.
 */
package app.dictionary;

import kotlin.jvm.internal.Intrinsics;

public final class KeyboardLogoConfig {
    public final ImageChoice style;
    public final String darkPath;
    public final String lightPath;

    public KeyboardLogoConfig(ImageChoice style, String darkPath, String lightPath) {
        Intrinsics.checkNotNullParameter(style, "style");
        Intrinsics.checkNotNullParameter(darkPath, "darkPath");
        Intrinsics.checkNotNullParameter(lightPath, "lightPath");
        this.style = style;
        this.darkPath = darkPath;
        this.lightPath = lightPath;
    }

    public KeyboardLogoConfig() {
        this(ImageChoice.VERTICK, "", "");
    }

    // Copies the config, replacing the values whose bit is set in mask
    public static KeyboardLogoConfig copy(KeyboardLogoConfig keyboardLogoConfig, ImageChoice style, String darkPath, String lightPath, int mask) {
        // A set bit keeps the existing config's field and ignores the argument: bit 1 is style,
        // bit 2 darkPath, bit 4 lightPath. Example: mask 5 with darkPath "a" gives the old style,
        // "a" and the old lightPath.
        if ((mask & 1) != 0) {
            style = keyboardLogoConfig.style;
        }
        if ((mask & 2) != 0) {
            darkPath = keyboardLogoConfig.darkPath;
        }
        if ((mask & 4) != 0) {
            lightPath = keyboardLogoConfig.lightPath;
        }
        // Throws if the source config is null, even when mask is 0.
        keyboardLogoConfig.getClass();
        // Null is checked only after merging, so a null argument is accepted when its mask bit
        // replaces it.
        Intrinsics.checkNotNullParameter(style, "style");
        Intrinsics.checkNotNullParameter(darkPath, "darkPath");
        Intrinsics.checkNotNullParameter(lightPath, "lightPath");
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
        return this.style == other2.style && Intrinsics.areEqual(this.darkPath, other2.darkPath) && Intrinsics.areEqual(this.lightPath, other2.lightPath);
    }

    @Override
    public final int hashCode() {
        // Hashes as (style * 31 + darkPath) * 31 + lightPath. The style part is the enum's
        // identity hash.
        return this.lightPath.hashCode() + ((this.style.hashCode() * 31) + this.darkPath.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        return new StringBuilder("KeyboardLogoConfig(style=").append(this.style).append(", darkPath=").append(this.darkPath)
                .append(", lightPath=").append(this.lightPath).append(")").toString();
    }
}
