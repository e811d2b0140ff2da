/*
 * Coroutine body that fills the shared EnglishDictionary state used for English candidates. On a
 * run where entries is still empty it parses a tab-separated word list from the app's assets into
 * (word, frequency) pairs and stores them sorted. On every run it rebuilds the lowercase learning
 * map from the captured EnglishLearning list and replaces englishWords with the cleaned,
 * de-duplicated typing-dictionary terms. The context and both lists are captured at construction;
 * create copies them into a fresh instance, and invoke runs that instance to the end.
 */
package app.ime.keyboard;

import android.content.Context;

import app.dictionary.EnglishLearning;
import app.dictionary.TypingDictionaryEntry;
import kotlin.Pair;
import kotlin.io.TextStreamsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public final class CandidateLoader extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Context $context;
    public final List<EnglishLearning> $englishLearning;
    public final List<TypingDictionaryEntry> $typingEntries;

    public CandidateLoader(Context context, List<EnglishLearning> list, List<TypingDictionaryEntry> list2, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$englishLearning = list;
        this.$typingEntries = list2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        CandidateLoader candidateLoader = (CandidateLoader) create(coroutineScope, continuation);
        Unit unit = Unit.INSTANCE;
        candidateLoader.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new CandidateLoader(this.$context, this.$englishLearning, this.$typingEntries, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        try {
            ResultKt.throwOnFailure(obj);
            // The asset is parsed only while entries is empty, so later runs reuse it; if the file
            // yields no valid rows, it is read again on the next run.
            if (EnglishDictionary.entries.isEmpty()) {
                InputStream inputStreamOpen = this.$context.getApplicationContext().getAssets().open("english/en.dict.yaml");
                Intrinsics.checkNotNullExpressionValue(inputStreamOpen, "open(...)");
                Charset charset = Charsets.UTF_8;
                InputStreamReader inputStreamReader = new InputStreamReader(inputStreamOpen, charset);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
                List sortedWith;
                try {
                    Sequence<String> lines = TextStreamsKt.lineSequence(bufferedReader);
                    Sequence<String> formatted = SequencesKt.map(lines, line -> StringsKt.trim(line).toString());
                    // Drops comment lines and lines without a tab, so only rows with at least two
                    // columns reach the split.
                    Sequence<String> filtered = SequencesKt.filter(formatted, line -> !line.startsWith("#") && line.indexOf('\t') > 0);
                    Sequence<List<String>> formatted2 = SequencesKt.map(filtered, line -> StringsKt.split(line, new char[] {'\t'}, false, 0));
                    // The word column must begin with a letter and hold only letters, apostrophes
                    // or hyphens: don't and well-known pass, 3D and e.g. are dropped.
                    Sequence<List<String>> filtered2 = SequencesKt.filter(formatted2, columns -> columns.get(0).matches("[A-Za-z][A-Za-z'-]*"));
                    // word<TAB>frequency, or Rime's word<TAB>code<TAB>weight; the last column is the frequency.
                    sortedWith = SequencesKt.toList(SequencesKt.map(filtered2, columns -> {
                        // A last column that is not an integer becomes 0: cat<TAB>120 gives (cat,
                        // 120), cat<TAB>x gives (cat, 0).
                        Integer frequency = StringsKt.toIntOrNull(columns.get(columns.size() - 1).trim());
                        return new Pair<>(columns.get(0), frequency == null ? 0 : frequency);
                    }));
                } catch (Throwable th) {
                    // On any failure the reader is closed with the error attached and the error is
                    // rethrown, so no dictionary field is changed.
                    try {
                        throw th;
                    } finally {
                        CloseableKt.closeFinally(bufferedReader, th);
                    }
                }
                CloseableKt.closeFinally(bufferedReader, null);
                // Assigned in one step after sorting with EnglishDictionary.comparator, so entries
                // stays empty until the whole file has parsed.
                EnglishDictionary.entries = CollectionsKt.toMutableList(CollectionsKt.sortedWith(sortedWith, EnglishDictionary.comparator));
            }
            List<EnglishLearning> learningList = this.$englishLearning;
            int mapCapacity = MapsKt.mapCapacity(learningList.size());
            // Capacity comes from Kotlin's mapCapacity with a floor of 16: 30 learning records
            // give 41, and 5 give 16.
            Map map = new LinkedHashMap<>(mapCapacity >= 16 ? mapCapacity : 16);
            for (EnglishLearning englishLearning : learningList) {
                Locale locale = Locale.US;
                Intrinsics.checkNotNullExpressionValue(locale, "US");
                // Keys are lowercased with Locale.US, so Hello and hello share one entry and the
                // later record's useCount replaces the earlier one.
                String lowerCase = englishLearning.term.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                map.put(lowerCase, Integer.valueOf(englishLearning.useCount));
            }
            // The learning map is replaced on every run, even when the asset was already loaded.
            EnglishDictionary.learning = map;
            List<TypingDictionaryEntry> list = this.$typingEntries;
            ArrayList arrayList = new ArrayList(list.size());
            for (TypingDictionaryEntry typingDictionaryEntry : list) {
                arrayList.add(StringsKt.trim(typingDictionaryEntry.term).toString());
            }
            ArrayList arrayList2 = new ArrayList();
            for (Object obj2 : arrayList) {
                // Unlike the asset rule, spaces are allowed here, so ice cream is kept; a term
                // must still start with a letter, so an empty or 3g term is dropped.
                Pattern patternCompile = Pattern.compile("[A-Za-z][A-Za-z '-]*");
                Intrinsics.checkNotNullExpressionValue(patternCompile, "compile(...)");
                if (patternCompile.matcher((String) obj2).matches()) {
                    arrayList2.add(obj2);
                }
            }
            HashSet hashSet = new HashSet();
            ArrayList arrayList3 = new ArrayList();
            for (Object obj3 : arrayList2) {
                Locale locale = Locale.US;
                Intrinsics.checkNotNullExpressionValue(locale, "US");
                String lowerCase = ((String) obj3).toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                // HashSet.add returns false for a repeat, so only the first spelling of each
                // lowercased term is kept: Hello, hello yields just Hello.
                if (hashSet.add(lowerCase)) {
                    arrayList3.add(obj3);
                }
            }
            EnglishDictionary.englishWords = arrayList3;
            // Cleared after englishWords is replaced, so no rank computed from the previous word
            // list remains.
            EnglishDictionary.englishWordRank.clear();
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as the asset's IOException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
