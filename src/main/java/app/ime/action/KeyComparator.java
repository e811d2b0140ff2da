/*
 * Supplies six orderings behind one Comparator, picked by the kind fixed at construction. Each
 * branch casts both arguments to the type it expects and uses Kotlin's compareValues, which orders
 * null before any non-null value.
 */
package app.ime.action;

import java.util.Comparator;
import java.util.Map;

import app.ime.keyboard.Candidate;
import app.ime.keyboard.PinyinCandidate;
import app.ime.keyboard.PinyinSorter;
import app.zip.ZipEntryMetadata;
import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;

/**
 * Kinds 0 to 2 compare map keys, zip paths and pairs' second values. Kinds 3 and 4 pass the arguments in
 * reverse, so they sort opposite to the rest. The default compares text lengths.
 */
public final class KeyComparator implements Comparator {
    public final int kind;

    public KeyComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Entries must have String keys; two equal keys compare as 0.
                return ComparisonsKt.compareValues((String) ((Map.Entry) obj).getKey(), (String) ((Map.Entry) obj2).getKey());
            case 1:
                return ComparisonsKt.compareValues(((ZipEntryMetadata) obj).path, ((ZipEntryMetadata) obj2).path);
            case 2:
                return ComparisonsKt.compareValues((Comparable) ((Pair) obj).getSecond(), (Comparable) ((Pair) obj2).getSecond());
            case 3: {
                String str = (String) obj2;
                PinyinSorter pinyinSorter = PinyinSorter.INSTANCE;
                // The result is descending by the PinyinSorter.key of each string.
                return ComparisonsKt.compareValues(PinyinSorter.key(str), PinyinSorter.key((String) obj));
            }
            case 4:
                // Higher score comes first, so a score of 9 sorts ahead of 4.
                return ComparisonsKt.compareValues(((Candidate) obj2).score, ((Candidate) obj).score);
            default:
                // Shorter text comes first; texts of equal length compare as 0.
                return ComparisonsKt.compareValues(((PinyinCandidate) obj).text.length(), ((PinyinCandidate) obj2).text.length());
        }
    }
}
