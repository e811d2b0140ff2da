package app.ime.keyboard;

import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable voice result that carries an error message. Equality, hashing and text form depend
 * only on the message.
 */
public final class ErrorResult implements VoiceResult {
    public final String message;

    public ErrorResult(String message) {
        // Rejects a null message, so hashCode and equals never see null.
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
    }

    @Override
    public final boolean equals(Object object) {
        boolean bl;
        if (this == object) {
            bl = true;
        } else {
            if (!(object instanceof ErrorResult)) {
                return false;
            }
            ErrorResult other = (ErrorResult)object;
            bl = Intrinsics.areEqual(this.message, other.message);
        }
        return bl;
    }

    @Override
    public final int hashCode() {
        return this.message.hashCode();
    }

    @Override
    public final String toString() {
        // Produces for example Error(message=timeout) for the message "timeout".
        StringBuilder stringBuilder = new StringBuilder("Error(message=");
        stringBuilder.append(this.message);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
