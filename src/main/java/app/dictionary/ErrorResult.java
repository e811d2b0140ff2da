/*
 * Immutable UI state carrying an error message, compared and hashed by that message alone.
 */
package app.dictionary;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorResult implements UiState {
    public final String message;

    public ErrorResult(String message) {
        this.message = message;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorResult)) {
            return false;
        }
        ErrorResult errorResult = (ErrorResult) obj;
        return Intrinsics.areEqual(this.message, errorResult.message);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // message must be non-null here, though equals uses Intrinsics.areEqual, which copes with
        // null.
        return this.message.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Error(message=" + this.message + ")";
    }
}
