/*
 * Immutable value for one pinyin candidate: its text, score, index and whether it is committed
 * directly, with equality and hashing over all four fields.
 */
package app.ime.keyboard;

import kotlin.jvm.internal.Intrinsics;

public final class PinyinCandidate {
    public final boolean directCommit;
    public final int index;
    public final double score;
    public final String text;

    public PinyinCandidate(String text, double score, int index, boolean directCommit) {
        this.text = text;
        this.score = score;
        this.index = index;
        this.directCommit = directCommit;
    }

    // Bit 4 of the mask selects the default index of -1.
    public PinyinCandidate(String text, double score, int index, int defaultsMask) {
        // directCommit is always false here; a mask of 4 or 6 gives index -1, and a mask of 1
        // keeps the given index.
        this(text, score, (defaultsMask & 4) != 0 ? -1 : index, false);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PinyinCandidate)) {
            return false;
        }
        PinyinCandidate pinyinCandidate = (PinyinCandidate) obj;
        // Scores compare with Double.compare, so two NaN scores are equal but 0.0 and -0.0 differ,
        // which matches the Double.hashCode used in hashCode.
        return Intrinsics.areEqual(this.text, pinyinCandidate.text) && Double.compare(this.score, pinyinCandidate.score) == 0 && this.index == pinyinCandidate.index && this.directCommit == pinyinCandidate.directCommit;
    }

    @Override
    public final int hashCode() {
        return (((((this.text.hashCode() * 31) + Double.hashCode(this.score)) * 31) + Integer.hashCode(this.index)) * 31) + Boolean.hashCode(this.directCommit);
    }

    @Override
    public final String toString() {
        return "PinyinCandidate(text=" + this.text + ", score=" + this.score + ", index=" + this.index + ", directCommit=" + this.directCommit + ")";
    }
}
