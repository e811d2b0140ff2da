/*
 * Immutable typing-dictionary entry: a non-null term, a non-null hint and a creation time.
 * Equality, hashing and the text form all use the same three fields, so entries with equal term,
 * hint and createdAt compare equal.
 */
package app.dictionary;

import kotlin.jvm.internal.Intrinsics;

public final class TypingDictionaryEntry {
    public final long createdAt;
    public final String hint;
    public final String term;

    public TypingDictionaryEntry(String term, String hint, long createdAt) {
        Intrinsics.checkNotNullParameter(term, "term");
        Intrinsics.checkNotNullParameter(hint, "hint");
        this.term = term;
        this.hint = hint;
        this.createdAt = createdAt;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TypingDictionaryEntry)) {
            return false;
        }
        TypingDictionaryEntry typingDictionaryEntry = (TypingDictionaryEntry) obj;
        return Intrinsics.areEqual(this.term, typingDictionaryEntry.term) && Intrinsics.areEqual(this.hint, typingDictionaryEntry.hint) && this.createdAt == typingDictionaryEntry.createdAt;
    }

    @Override
    public final int hashCode() {
        // Folds term, hint and createdAt with multiplier 31; e.g. hashes 1, 2 and 3 give
        // (1*31+2)*31+3 = 1026.
        return Long.hashCode(this.createdAt) + ((this.term.hashCode() * 31 + this.hint.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        return "TypingDictionaryEntry(term=" + this.term + ", hint=" + this.hint + ", createdAt=" + this.createdAt + ")";
    }
}
