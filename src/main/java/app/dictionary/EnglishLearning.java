/*
 * Immutable value holding a term together with its use count and last-used time. Equality, hashing
 * and text form all cover the three fields, and only term is checked for null, in the constructor.
 */
package app.dictionary;

import kotlin.jvm.internal.Intrinsics;

public final class EnglishLearning {

    public final long lastUsedAt;
    public final String term;
    public final int useCount;

    public EnglishLearning(String term, int useCount, long lastUsedAt) {
        Intrinsics.checkNotNullParameter(term, "term");
        this.term = term;
        this.useCount = useCount;
        this.lastUsedAt = lastUsedAt;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EnglishLearning)) {
            return false;
        }
        EnglishLearning other2 = (EnglishLearning) other;
        if (!Intrinsics.areEqual(this.term, other2.term)) {
            return false;
        }
        return this.useCount == other2.useCount && this.lastUsedAt == other2.lastUsedAt;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with multiplier 31 in the order term, useCount, lastUsedAt, giving
        // (term hash * 31 + useCount hash) * 31 + lastUsedAt hash.
        return Long.hashCode(this.lastUsedAt) + ((Integer.hashCode(this.useCount) + (this.term.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "EnglishLearning(term=" + this.term + ", useCount=" + this.useCount + ", lastUsedAt=" + this.lastUsedAt + ")";
    }
}
