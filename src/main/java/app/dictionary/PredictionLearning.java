/*
 * Immutable value holding one learned prediction: a context string, a target string, a use count
 * and a last-used time. equals and hashCode both cover all four fields, so instances with equal
 * fields are interchangeable as map keys or set entries.
 */
package app.dictionary;

import kotlin.jvm.internal.Intrinsics;

public final class PredictionLearning {
    public final String context;
    public final String target;
    public final int useCount;
    public final long lastUsedAt;

    /**
     * context and target must be non-null; checkNotNullParameter throws on null before any field
     * is set.
     */
    public PredictionLearning(String context, String target, int useCount, long lastUsedAt) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(target, "target");
        this.context = context;
        this.target = target;
        this.useCount = useCount;
        this.lastUsedAt = lastUsedAt;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PredictionLearning)) {
            return false;
        }
        PredictionLearning that = (PredictionLearning) obj;
        String str = that.context;
        if (!Intrinsics.areEqual(this.context, str)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.target, that.target)) {
            return false;
        }
        if (this.useCount != that.useCount) {
            return false;
        }
        return this.lastUsedAt == that.lastUsedAt;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with multiplier 31; for context "a", target "b", useCount 1, lastUsedAt
        // 0: (97*31+98)*31 = 96255, plus 1 gives 96256, times 31 gives 2983936, plus 0.
        return Long.hashCode(this.lastUsedAt) + ((Integer.hashCode(this.useCount) + ((this.context.hashCode() * 31 + this.target.hashCode()) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "PredictionLearning(context=" + this.context + ", target=" + this.target + ", useCount=" + this.useCount + ", lastUsedAt=" + this.lastUsedAt + ")";
    }
}
