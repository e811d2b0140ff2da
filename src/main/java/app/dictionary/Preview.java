/*
 * Immutable UI state for a preview: the question, its text so far and whether it is still
 * streaming, with value equality over all four fields.
 */
package app.dictionary;

import kotlin.jvm.internal.Intrinsics;

public final class Preview implements UiState {
    public final boolean isFallback;
    public final String question;
    public final boolean streaming;
    public final String text;

    public Preview(String question, String text, boolean streaming) {
        this.question = question;
        this.text = text;
        // The only constructor sets isFallback to false, so every Preview carries false.
        this.isFallback = false;
        this.streaming = streaming;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Preview)) {
            return false;
        }
        Preview preview = (Preview) obj;
        return Intrinsics.areEqual(this.question, preview.question) && Intrinsics.areEqual(this.text, preview.text) && this.isFallback == preview.isFallback && this.streaming == preview.streaming;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // question and text must be non-null here; the fields combine with factor 31 as
        // hash(streaming) + 31*(hash(isFallback) + 31*(31*question + text)).
        return Boolean.hashCode(this.streaming) + ((Boolean.hashCode(this.isFallback) + ((this.question.hashCode() * 31) + this.text.hashCode()) * 31) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Preview(question=" + this.question + ", text=" + this.text + ", isFallback=" + this.isFallback + ", streaming=" + this.streaming + ")";
    }
}
