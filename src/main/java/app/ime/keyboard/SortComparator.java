/*
 * Multi-purpose comparator: kind picks one ordering rule, and delegate holds what that rule needs.
 * The delegate may be a base comparator to refine, a DictionaryLoader whose learningMap ranks
 * pinyin entries, or a set of preferred terms. Most kinds first defer to the delegate and break
 * ties on a key of the compared items, so instances chain into multi-level sorts.
 */
package app.ime.keyboard;

import app.dictionary.LexiconTerm;
import app.dictionary.PinyinLearning;
import app.ime.action.KeyComparator;
import app.textmodel.BlankLastComparator;
import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;
import java.util.Map;
import java.util.Set;

public final class SortComparator implements Comparator<Object> {
    public final int kind;
    /**
     * Its type must match kind (Comparator, SortComparator, KeyComparator, BlankLastComparator,
     * DictionaryLoader or Set); a mismatch throws ClassCastException at the first compare.
     */
    public final Object delegate;

    public SortComparator(int kind, Object obj) {
        this.kind = kind;
        this.delegate = obj;
    }

    @Override // java.util.Comparator
    public final int compare(Object t, Object t2) {
        int i = kind;

        switch (i) {
            case 0:
                int compare = ((Comparator) delegate).compare(t, t2);
                // Ties go to the shorter string: ab before abc.
                return compare == 0 ? ComparisonsKt.compareValues(Integer.valueOf(((String) t).length()), Integer.valueOf(((String) t2).length())) : compare;
            case 1:
                int compare2 = ((SortComparator) delegate).compare(t, t2);
                // Ties fall back to natural String order.
                return compare2 == 0 ? ComparisonsKt.compareValues((String) t, (String) t2) : compare2;
            case 2:
                int compare3 = ((KeyComparator) delegate).compare(t, t2);
                // Ties compare normalized second values with t2 first, so they sort in descending
                // order.
                return compare3 == 0 ? ComparisonsKt.compareValues(EnglishDictionary.normalize((String) ((Pair) t2).getSecond()), EnglishDictionary.normalize((String) ((Pair) t).getSecond())) : compare3;
            case 3:
                PinyinEntry pinyinEntry = (PinyinEntry) t2;
                int index = pinyinEntry.index;
                DictionaryLoader dictionaryLoader = (DictionaryLoader) delegate;
                PinyinLearning pinyinLearning = (PinyinLearning) ((Map) dictionaryLoader.learningMap).get(pinyinEntry.text);
                // score = (int)(ln(useCount + 1) * 250000) - index. For example, useCount 1 gives
                // 173286 minus index, and an entry missing from learningMap scores minus its index.
                int score = (pinyinLearning != null ? (int) (Math.log(pinyinLearning.useCount + 1) * 250000) : 0) - index;
                PinyinEntry pinyinEntry2 = (PinyinEntry) t;
                int index2 = pinyinEntry2.index;
                PinyinLearning pinyinLearning2 = (PinyinLearning) ((Map) dictionaryLoader.learningMap).get(pinyinEntry2.text);
                // t2's score is the first argument, so higher scores sort first. Because index is
                // subtracted, equally learned entries keep the engine's order.
                return ComparisonsKt.compareValues(Integer.valueOf(score), Integer.valueOf((pinyinLearning2 != null ? (int) (Math.log(pinyinLearning2.useCount + 1) * 250000) : 0) - index2));
            case 4:
                int compare4 = ((KeyComparator) delegate).compare(t, t2);
                // Ties put the higher score first: 0.9 before 0.4.
                return compare4 == 0 ? ComparisonsKt.compareValues(Double.valueOf(((PinyinCandidate) t2).score), Double.valueOf(((PinyinCandidate) t).score)) : compare4;
            case 5:
                String str = ((LexiconTerm) t).term;
                Set set = (Set) delegate;
                // Terms in the set map to 0 and others to 1, so with the set {go} the term go
                // sorts before went, and two terms both in or both out of the set tie.
                return ComparisonsKt.compareValues(Integer.valueOf(true ^ set.contains(str) ? 1 : 0), Integer.valueOf(!set.contains(((LexiconTerm) t2).term) ? 1 : 0));
            case 6:
                int compare5 = ((SortComparator) delegate).compare(t, t2);
                // Ties fall back to ascending term order.
                return compare5 == 0 ? ComparisonsKt.compareValues(((LexiconTerm) t).term, ((LexiconTerm) t2).term) : compare5;
            case 7:
                int compare6 = ((BlankLastComparator) delegate).compare(t, t2);
                // Ties put the longer term first: hello before hi.
                return compare6 == 0 ? ComparisonsKt.compareValues(Integer.valueOf(((LexiconTerm) t2).term.length()), Integer.valueOf(((LexiconTerm) t).term.length())) : compare6;
            case 8:
                int compare7 = ((SortComparator) delegate).compare(t, t2);
                return compare7 == 0 ? ComparisonsKt.compareValues(((LexiconTerm) t).term, ((LexiconTerm) t2).term) : compare7;
            default:
                // Any kind above 8 or below 0 uses the same rule as kind 7.
                int compare8 = ((BlankLastComparator) delegate).compare(t, t2);
                return compare8 == 0 ? ComparisonsKt.compareValues(Integer.valueOf(((LexiconTerm) t2).term.length()), Integer.valueOf(((LexiconTerm) t).term.length())) : compare8;
        }
    }
}
