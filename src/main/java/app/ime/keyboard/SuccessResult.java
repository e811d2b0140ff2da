package app.ime.keyboard;

import kotlin.jvm.internal.Intrinsics;

/**
 * Voice result with recognised text and an instant flag. The same text with different flags
 * compares unequal.
 */
public final class SuccessResult implements VoiceResult {
    public final String text;
    public final boolean instant;

    public SuccessResult(String text, boolean instant) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.text = text;
        this.instant = instant;
    }

    @Override
    public final boolean equals(Object object) {
        boolean bl;
        if (this == object) {
            bl = true;
        } else {
            if (!(object instanceof SuccessResult)) {
                return false;
            }
            SuccessResult other = (SuccessResult)object;
            if (!Intrinsics.areEqual(this.text, other.text)) {
                return false;
            }
            bl = this.instant == other.instant;
        }
        return bl;
    }

    @Override
    public final int hashCode() {
        // text times 31 plus the flag's hash, covering the same fields equals compares.
        return Boolean.hashCode(this.instant) + this.text.hashCode() * 31;
    }

    @Override
    public final String toString() {
        // Printed as Success(...).
        StringBuilder stringBuilder = new StringBuilder("Success(text=");
        stringBuilder.append(this.text);
        stringBuilder.append(", instant=");
        stringBuilder.append(this.instant);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
