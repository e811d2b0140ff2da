package app.dictionary;

/**
 * The id takes part in equality. Two entries with the same content and time but different ids are
 * not equal.
 */
public final class ClipboardEntry {
    public final String content;
    public final long createdAt;
    public final long id;

    public ClipboardEntry(long id, String content, long createdAt) {
        // Content must be non-null because hashCode and equals use it without a null check.
        y0.h_2.e(content, "content");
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
        return this.id == clipboardEntry.id && y0.h_2.a(this.content, clipboardEntry.content) && this.createdAt == clipboardEntry.createdAt;
    }

    @Override
    public final int hashCode() {
        // Mixes id, content and createdAt with factor 31, matching the fields that equals
        // compares.
        return Long.hashCode(this.createdAt) + T.d_2.a(Long.hashCode(this.id) * 31, 31, this.content);
    }

    @Override
    public final String toString() {
        return "ClipboardEntry(id=" + this.id + ", content=" + this.content + ", createdAt=" + this.createdAt + ")";
    }
}
