/*
 * Immutable usage totals: an int id, dictation time in milliseconds and a dictation unit count.
 * Equality, hashing and the text form cover all three fields.
 */
package app.dictionary;

public final class UsageStats {
    public final long dictationDurationMs;
    public final long dictationUnits;
    public final int id;

    public UsageStats() {
        // The no-argument form yields id 0 with both totals at 0.
        this(0, 0, 0);
    }

    public UsageStats(int id, long dictationDurationMs, long dictationUnits) {
        this.id = id;
        this.dictationDurationMs = dictationDurationMs;
        this.dictationUnits = dictationUnits;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UsageStats)) {
            return false;
        }
        UsageStats usageStats = (UsageStats) obj;
        return this.id == usageStats.id && this.dictationDurationMs == usageStats.dictationDurationMs && this.dictationUnits == usageStats.dictationUnits;
    }

    @Override
    public final int hashCode() {
        // Folds id, duration and units with multiplier 31; e.g. hashes 1, 2 and 3 give
        // (1*31+2)*31+3 = 1026.
        return Long.hashCode(this.dictationUnits) + ((Long.hashCode(this.dictationDurationMs) + (Integer.hashCode(this.id) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "UsageStats(id=" + this.id + ", dictationDurationMs=" + this.dictationDurationMs + ", dictationUnits=" + this.dictationUnits + ")";
    }
}
