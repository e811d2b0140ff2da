/*
 * Immutable value for one clipboard entry: a numeric id, non-null content text and a creation
 * time. Equality, hashing and the text form all use the same three fields, so two entries with
 * equal id, content and createdAt compare equal and hash alike.
 */
package app.dictionary;

import kotlin.jvm.internal.Intrinsics;

public final class ClipboardEntry {
    public final String content;
    public final long createdAt;
    public final long id;

    public ClipboardEntry(long id, String content, long createdAt) {
        Intrinsics.checkNotNullParameter(content, "content");
        this.id = id;
        this.content = content;
        this.createdAt = createdAt;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClipboardEntry)) {
            return false;
        }
        ClipboardEntry clipboardEntry = (ClipboardEntry) obj;
        return this.id == clipboardEntry.id && Intrinsics.areEqual(this.content, clipboardEntry.content) && this.createdAt == clipboardEntry.createdAt;
    }

    @Override
    public final int hashCode() {
        // Folds id, content and createdAt with multiplier 31; e.g. hashes 1, 2 and 3 give
        // (1*31+2)*31+3 = 1026.
        return Long.hashCode(this.createdAt) + ((Long.hashCode(this.id) * 31 + this.content.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        return "ClipboardEntry(id=" + this.id + ", content=" + this.content + ", createdAt=" + this.createdAt + ")";
    }
}
