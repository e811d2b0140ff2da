package app.textmodel;

import app.dictionary.LexiconTerm;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.text.StringsKt;

/**
 * Orders LexiconTerm values with a non-blank hint first. Both kinds behave the same.
 */
public final class BlankLastComparator implements Comparator {
    public final int kind;

    public BlankLastComparator(int i) {
        this.kind = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The arguments are swapped, with obj2's flag first, which reverses the order
                // ComparisonsKt.compareValues gives.
                return ComparisonsKt.compareValues(!StringsKt.isBlank(((LexiconTerm) obj2).hint), !StringsKt.isBlank(((LexiconTerm) obj).hint));
            default:
                return ComparisonsKt.compareValues(!StringsKt.isBlank(((LexiconTerm) obj2).hint), !StringsKt.isBlank(((LexiconTerm) obj).hint));
        }
    }
}
