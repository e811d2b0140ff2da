/*
 * Immutable snapshot used to restore the keyboard view for an editor field. It records the field
 * by package name, input type and field id, the keyboard mode and the mode to return to after
 * symbols, the pinyin and English codes being typed, and an expiry time in milliseconds. Equality
 * and hashing cover all eight fields.
 */
package app.ime.keyboard;

import kotlin.jvm.internal.Intrinsics;

public final class InputViewRecoveryState {
    public final String packageName;
    public final int inputType;
    public final int fieldId;
    public final KeyboardMode mode;
    public final KeyboardMode modeBeforeSymbols;
    public final String pinyinCode;
    public final String englishCode;
    public final long expiresAtMs;

    /**
     * packageName may be null. The two modes and both codes are checked and must be non-null.
     */
    public InputViewRecoveryState(String packageName, int inputType, int fieldId, KeyboardMode mode, KeyboardMode modeBeforeSymbols, String pinyinCode, String englishCode, long expiresAtMs) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(modeBeforeSymbols, "modeBeforeSymbols");
        Intrinsics.checkNotNullParameter(pinyinCode, "pinyinCode");
        Intrinsics.checkNotNullParameter(englishCode, "englishCode");
        this.packageName = packageName;
        this.inputType = inputType;
        this.fieldId = fieldId;
        this.mode = mode;
        this.modeBeforeSymbols = modeBeforeSymbols;
        this.pinyinCode = pinyinCode;
        this.englishCode = englishCode;
        this.expiresAtMs = expiresAtMs;
    }

    @Override
    public final boolean equals(Object object) {
        boolean result;
        if (this == object) {
            result = true;
        } else {
            if (!(object instanceof InputViewRecoveryState)) {
                return false;
            }
            InputViewRecoveryState other = (InputViewRecoveryState)object;
            // areEqual treats two null package names as equal.
            if (!Intrinsics.areEqual(this.packageName, other.packageName)) {
                return false;
            }
            if (this.inputType != other.inputType) {
                return false;
            }
            if (this.fieldId != other.fieldId) {
                return false;
            }
            if (this.mode != other.mode) {
                return false;
            }
            if (this.modeBeforeSymbols != other.modeBeforeSymbols) {
                return false;
            }
            if (!Intrinsics.areEqual(this.pinyinCode, other.pinyinCode)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.englishCode, other.englishCode)) {
                return false;
            }
            result = this.expiresAtMs == other.expiresAtMs;
        }
        return result;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in with a multiplier of 31, and a null package name adds 0. Any
        // change to a field, including only the expiry time, gives a different value in most
        // cases, so a snapshot with an updated expiry is not equal to the old one.
        int n = (this.packageName == null ? 0 : this.packageName.hashCode()) * 31;
        n = (Integer.hashCode(this.inputType) + n) * 31;
        n = (Integer.hashCode(this.fieldId) + n) * 31;
        n = (this.mode.hashCode() + n) * 31;
        n = (this.modeBeforeSymbols.hashCode() + n) * 31;
        n = (this.pinyinCode.hashCode() + n) * 31;
        n = (this.englishCode.hashCode() + n) * 31;
        return Long.hashCode(this.expiresAtMs) + n;
    }

    @Override
    public final String toString() {
        // The label reads InputViewRecovery, without State, so log searches should use that text.
        StringBuilder stringBuilder = new StringBuilder("InputViewRecovery(packageName=");
        stringBuilder.append(this.packageName);
        stringBuilder.append(", inputType=");
        stringBuilder.append(this.inputType);
        stringBuilder.append(", fieldId=");
        stringBuilder.append(this.fieldId);
        stringBuilder.append(", mode=");
        stringBuilder.append(this.mode);
        stringBuilder.append(", modeBeforeSymbols=");
        stringBuilder.append(this.modeBeforeSymbols);
        stringBuilder.append(", pinyinCode=");
        stringBuilder.append(this.pinyinCode);
        stringBuilder.append(", englishCode=");
        stringBuilder.append(this.englishCode);
        stringBuilder.append(", expiresAtMs=");
        stringBuilder.append(this.expiresAtMs);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
