/*
 * Immutable snapshot of startup settings: theme, Chinese layout, enabled modes, a haptic option,
 * sound volume, several toggles, three integer levels and an isSeeded flag. equals, hashCode and
 * toString cover all twelve fields in declaration order. Two snapshots are equal only when every
 * field matches.
 */
package app.dictionary;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class KeyboardStartupState {
    public final DarkMode theme;
    public final ChineseLayout chineseLayout;
    public final List modes;
    /**
     * haptic is the only reference field that may be null: the constructor does not check it, and
     * hashCode maps null to 0.
     */
    public final DefaultOptions haptic;
    public final float soundVolume;
    public final boolean closeButtonEnabled;
    public final int candidateTextSizeLevel;
    public final boolean englishAutoCapitalize;
    public final boolean doubleSpacePeriod;
    public final int keyboardHeightLevel;
    public final int keyboardBottomOffsetLevel;
    public final boolean isSeeded;

    public KeyboardStartupState(DarkMode theme, ChineseLayout chineseLayout, List modes, DefaultOptions haptic, float soundVolume, boolean closeButtonEnabled, int candidateTextSizeLevel, boolean englishAutoCapitalize, boolean doubleSpacePeriod, int keyboardHeightLevel, int keyboardBottomOffsetLevel, boolean isSeeded) {
        // Only theme, chineseLayout and modes are null-checked. A null in any of them throws
        // before any field is set.
        Intrinsics.checkNotNullParameter(theme, "theme");
        Intrinsics.checkNotNullParameter(chineseLayout, "chineseLayout");
        Intrinsics.checkNotNullParameter(modes, "modes");
        this.theme = theme;
        this.chineseLayout = chineseLayout;
        // modes is kept by reference, so if the caller later changes that list, this snapshot's
        // equality and hash change too.
        this.modes = modes;
        this.haptic = haptic;
        this.soundVolume = soundVolume;
        this.closeButtonEnabled = closeButtonEnabled;
        this.candidateTextSizeLevel = candidateTextSizeLevel;
        this.englishAutoCapitalize = englishAutoCapitalize;
        this.doubleSpacePeriod = doubleSpacePeriod;
        this.keyboardHeightLevel = keyboardHeightLevel;
        this.keyboardBottomOffsetLevel = keyboardBottomOffsetLevel;
        this.isSeeded = isSeeded;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KeyboardStartupState)) {
            return false;
        }
        KeyboardStartupState keyboardStartupState = (KeyboardStartupState)obj;
        // Enum fields are compared by identity, which is exact for enum constants.
        if (this.theme != keyboardStartupState.theme) {
            return false;
        }
        if (this.chineseLayout != keyboardStartupState.chineseLayout) {
            return false;
        }
        // areEqual is a null-tolerant equals, so modes match when the lists hold equal elements in
        // the same order.
        if (!Intrinsics.areEqual(this.modes, keyboardStartupState.modes)) {
            return false;
        }
        if (this.haptic != keyboardStartupState.haptic) {
            return false;
        }
        // Float.compare is used instead of ==, so NaN equals NaN and 0.0f differs from -0.0f,
        // which agrees with Float.hashCode below.
        if (Float.compare(this.soundVolume, keyboardStartupState.soundVolume) != 0) {
            return false;
        }
        if (this.closeButtonEnabled != keyboardStartupState.closeButtonEnabled) {
            return false;
        }
        if (this.candidateTextSizeLevel != keyboardStartupState.candidateTextSizeLevel) {
            return false;
        }
        if (this.englishAutoCapitalize != keyboardStartupState.englishAutoCapitalize) {
            return false;
        }
        if (this.doubleSpacePeriod != keyboardStartupState.doubleSpacePeriod) {
            return false;
        }
        if (this.keyboardHeightLevel != keyboardStartupState.keyboardHeightLevel) {
            return false;
        }
        if (this.keyboardBottomOffsetLevel != keyboardStartupState.keyboardBottomOffsetLevel) {
            return false;
        }
        return this.isSeeded == keyboardStartupState.isSeeded;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Folds the field hashes with multiplier 31, starting from theme: hashes t, c and m for
        // the first three fields give ((t*31 + c)*31 + m)*31 + and so on. Int overflow wraps
        // without error.
        return Boolean.hashCode(this.isSeeded) + ((Integer.hashCode(this.keyboardBottomOffsetLevel) + ((Integer.hashCode(this.keyboardHeightLevel) + ((Boolean.hashCode(this.doubleSpacePeriod) + ((Boolean.hashCode(this.englishAutoCapitalize) + ((Integer.hashCode(this.candidateTextSizeLevel) + ((Boolean.hashCode(this.closeButtonEnabled) + ((Float.hashCode(this.soundVolume) + (((this.haptic == null ? 0 : this.haptic.hashCode()) + ((this.modes.hashCode() + ((this.chineseLayout.hashCode() + (this.theme.hashCode() * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "KeyboardStartupState(theme=" + this.theme + ", chineseLayout=" + this.chineseLayout + ", modes=" + this.modes + ", haptic=" + this.haptic + ", soundVolume=" + this.soundVolume + ", closeButtonEnabled=" + this.closeButtonEnabled + ", candidateTextSizeLevel=" + this.candidateTextSizeLevel + ", englishAutoCapitalize=" + this.englishAutoCapitalize + ", doubleSpacePeriod=" + this.doubleSpacePeriod + ", keyboardHeightLevel=" + this.keyboardHeightLevel + ", keyboardBottomOffsetLevel=" + this.keyboardBottomOffsetLevel + ", isSeeded=" + this.isSeeded + ")";
    }
}
