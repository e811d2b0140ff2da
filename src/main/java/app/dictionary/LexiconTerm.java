/*
 * Value pair of a lexicon term and its hint string, both required to be non-null, with equality
 * and hashing over both fields.
 */
package app.dictionary;

import kotlin.jvm.internal.Intrinsics;

public final class LexiconTerm {
    public final String term;
    public final String hint;

    public LexiconTerm(String term, String hint) {
        Intrinsics.checkNotNullParameter(term, "term");
        Intrinsics.checkNotNullParameter(hint, "hint");
        this.term = term;
        this.hint = hint;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LexiconTerm)) {
            return false;
        }
        LexiconTerm dictionaryEntry = (LexiconTerm)obj;
        if (!Intrinsics.areEqual(this.term, dictionaryEntry.term)) {
            return false;
        }
        return Intrinsics.areEqual(this.hint, dictionaryEntry.hint);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The term hash times 31 plus the hint hash: term "a" (97) with hint "b" (98) gives 97*31
        // + 98 = 3105.
        return this.hint.hashCode() + (this.term.hashCode() * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "LexiconTerm(term=" + this.term + ", hint=" + this.hint + ")";
    }
}
