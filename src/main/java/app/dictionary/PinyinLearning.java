/*
 * Value record of a learned term with its use count and last-use time, compared and hashed over
 * all three fields.
 */
package app.dictionary;

import kotlin.jvm.internal.Intrinsics;

public final class PinyinLearning {
    public final String term;
    public final int useCount;
    public final long lastUsedAt;

    public PinyinLearning(String term, int useCount, long lastUsedAt) {
        Intrinsics.checkNotNullParameter(term, "term");
        this.term = term;
        this.useCount = useCount;
        this.lastUsedAt = lastUsedAt;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PinyinLearning)) {
            return false;
        }
        PinyinLearning pinyinLearning = (PinyinLearning)obj;
        if (!Intrinsics.areEqual(this.term, pinyinLearning.term)) {
            return false;
        }
        if (this.useCount != pinyinLearning.useCount) {
            return false;
        }
        return this.lastUsedAt == pinyinLearning.lastUsedAt;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Folds term, useCount and lastUsedAt with multiplier 31. Long.hashCode xors the two
        // 32-bit halves, so for term hash h, useCount 2 and lastUsedAt 5 the result is (h*31 +
        // 2)*31 + 5.
        return Long.hashCode(this.lastUsedAt) + ((Integer.hashCode(this.useCount) + (this.term.hashCode() * 31)) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "PinyinLearning(term=" + this.term + ", useCount=" + this.useCount + ", lastUsedAt=" + this.lastUsedAt + ")";
    }
}
