/*
 * Immutable record of one history item: an id, a type string, the content, the related question
 * and a creation time. Equality needs all five fields to match, and the hash folds them in the
 * same order. The three strings are checked for null in the constructor, so a null throws there
 * and not later.
 */
package app.dictionary;

import kotlin.jvm.internal.Intrinsics;

public final class InputHistory {

    public final long historyId;
    public final String type;
    public final String content;
    public final String question;
    public final long createdAt;

    public InputHistory(long historyId, String type, String content, String question, long createdAt) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(question, "question");
        this.historyId = historyId;
        this.type = type;
        this.content = content;
        this.question = question;
        this.createdAt = createdAt;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InputHistory)) {
            return false;
        }
        InputHistory other2 = (InputHistory) other;
        return this.historyId == other2.historyId && Intrinsics.areEqual(this.type, other2.type) && Intrinsics.areEqual(this.content, other2.content) && Intrinsics.areEqual(this.question, other2.question) && this.createdAt == other2.createdAt;
    }

    @Override
    public final int hashCode() {
        // Starts from the historyId hash and multiplies by 31 before adding type, content and
        // question in turn. The createdAt hash is then added without a final multiply.
        return Long.hashCode(this.createdAt) + ((((Long.hashCode(this.historyId) * 31 + this.type.hashCode()) * 31 + this.content.hashCode()) * 31 + this.question.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        // historyId is printed under the shorter key id.
        return "InputHistory(id=" + this.historyId + ", type=" + this.type + ", content=" + this.content + ", question=" + this.question + ", createdAt=" + this.createdAt + ")";
    }
}
