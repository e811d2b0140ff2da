package app.ime.keyboard;

import android.content.Context;

import app.collection.CollectionSizes;
import app.dictionary.EnglishLearning;
import app.dictionary.TypingDictionaryEntry;
import app.parsing.EntryFormatter;
import app.sequence.EntryParser;
import app.sequence.FilterSequence;
import app.sequence.LazySequence;
import app.sequence.ReaderSource;
import app.sequence.SequenceSupport;
import app.sequence.TransformSequence;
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

/**
 * Fills EnglishDictionary's entries, learning counts and word list from the bundled asset and the
 * given lists.
 */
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
        // Runs the body straight away on the new instance and returns Unit, not a suspension
        // marker.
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
            // The asset is parsed only while entries is empty, so the file is read at most once
            // until entries is cleared.
            if (EnglishDictionary.entries.isEmpty()) {
                InputStream inputStreamOpen = this.$context.getApplicationContext().getAssets().open("english/en.dict.yaml");
                Intrinsics.checkNotNullExpressionValue(inputStreamOpen, "open(...)");
                Charset charset = Charsets.UTF_8;
                InputStreamReader inputStreamReader = new InputStreamReader(inputStreamOpen, charset);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
                List sortedWith;
                try {
                    LazySequence lines = SequenceSupport.constrainOnce(new ReaderSource(2, bufferedReader));
                    TransformSequence formatted = new TransformSequence(lines, new EntryFormatter(13), 3);
                    FilterSequence filtered = new FilterSequence(formatted, true, new EntryFormatter(14));
                    TransformSequence formatted2 = new TransformSequence(filtered, new EntryFormatter(15), 3);
                    FilterSequence filtered2 = new FilterSequence(formatted2, true, new EntryFormatter(16));
                    EntryParser entryParser = EntryParser.INSTANCE;
                    sortedWith = SequenceSupport.toList(new TransformSequence(filtered2, entryParser, 0));
                } catch (Throwable th) {
                    // Closes the reader with the original failure attached before rethrowing it.
                    try {
                        throw th;
                    } finally {
                        CloseableKt.closeFinally(bufferedReader, th);
                    }
                }
                CloseableKt.closeFinally(bufferedReader, null);
                // Entries are kept sorted by EnglishDictionary.comparator.
                EnglishDictionary.entries = CollectionsKt.toMutableList(CollectionsKt.sortedWith(sortedWith, EnglishDictionary.comparator));
            }
            List<EnglishLearning> learningList = this.$englishLearning;
            int mapCapacity = MapsKt.mapCapacity(CollectionSizes.sizeOf(learningList));
            // The map gets at least 16 slots even when the list is small or empty.
            Map map = new LinkedHashMap<>(mapCapacity >= 16 ? mapCapacity : 16);
            for (EnglishLearning englishLearning : learningList) {
                // Locale.US keeps lower-casing independent of the device locale.
                Locale locale = Locale.US;
                Intrinsics.checkNotNullExpressionValue(locale, "US");
                String lowerCase = englishLearning.word.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                // Words that differ only in case share one key, and the count seen last wins.
                map.put(lowerCase, Integer.valueOf(englishLearning.count));
            }
            EnglishDictionary.learning = map;
            List<TypingDictionaryEntry> list = this.$typingEntries;
            ArrayList arrayList = new ArrayList(CollectionSizes.sizeOf(list));
            for (TypingDictionaryEntry typingDictionaryEntry : list) {
                arrayList.add(StringsKt.trim(typingDictionaryEntry.term).toString());
            }
            ArrayList arrayList2 = new ArrayList();
            for (Object obj2 : arrayList) {
                // Only terms that start with an ASCII letter and then hold letters, spaces,
                // apostrophes or hyphens are kept. An empty or all-blank term fails to match.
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
                // Removes duplicates without regard to case. The first spelling seen is kept, and
                // order is preserved.
                if (hashSet.add(lowerCase)) {
                    arrayList3.add(obj3);
                }
            }
            EnglishDictionary.englishWords = arrayList3;
            // Cleared because the word list it ranks has just been replaced.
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
