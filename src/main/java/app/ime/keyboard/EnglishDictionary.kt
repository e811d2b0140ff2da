package app.ime.keyboard

import android.content.Context
import app.dictionary.EnglishLearning
import app.dictionary.TypingDictionaryEntry
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * English suggestions: the bundled word list (asset english/en.dict.yaml), the ASCII words of the
 * typing dictionary and how often each word was picked. CandidateLoader fills it.
 */
object EnglishDictionary {
    /** Asset words with their frequencies, kept sorted by [comparator]. */
    @JvmField var entries: MutableList<Pair<String, Int>> = mutableListOf()

    /** Most frequent first, then alphabetical. */
    @JvmField val comparator: Comparator<Pair<String, Int>> = compareByDescending<Pair<String, Int>> { it.second }.thenBy { it.first }

    /** Picks per lower-case word. */
    @JvmField var learning: MutableMap<String, Int> = HashMap()

    /** ASCII words of the typing dictionary. */
    @JvmField var englishWords: List<String> = emptyList()

    /** Cached [score] per lower-case word; cleared whenever a list or a count changes. */
    @JvmField val englishWordRank: MutableMap<String, Int> = ConcurrentHashMap()

    private var frequencies: Map<String, Int> = emptyMap()
    private var indexedEntries: List<Pair<String, Int>>? = null

    @JvmStatic
    fun normalize(word: String): String = word.trim().lowercase(Locale.US)

    /** Refills the dictionary from the asset (first time only), the learning rows and the typing dictionary. */
    @Synchronized
    fun rebuild(context: Context, englishRows: List<EnglishLearning>, typing: List<TypingDictionaryEntry>) {
        CandidateLoader(context, englishRows, typing, null).invokeSuspend(Unit)
    }

    /** Reads the asset if nothing has loaded it yet, keeping the counts and typing words. */
    @Synchronized
    fun ensureLoaded(context: Context) {
        if (entries.isNotEmpty()) return
        val counts = learning
        val words = englishWords
        rebuild(context, emptyList(), emptyList())
        learning = counts
        englishWords = words
    }

    /** A pick outweighs any frequency; a typing-dictionary word counts as a common word. */
    @JvmStatic
    fun score(word: String): Int = englishWordRank.getOrPut(normalize(word)) {
        val key = normalize(word)
        if (indexedEntries !== entries) {
            frequencies = entries.associate { normalize(it.first) to it.second }
            indexedEntries = entries
        }
        val frequency = frequencies[key] ?: if (englishWords.any { normalize(it) == key }) 20_000 else 0
        (learning[key] ?: 0) * 1_000_000 + frequency
    }

    fun learn(word: String): Int {
        val key = normalize(word)
        val count = (learning[key] ?: 0) + 1
        learning[key] = count
        englishWordRank.remove(key)
        return count
    }

    /**
     * Words starting with [input], best first; when fewer than [limit], also words one edit away.
     * Ties go to the shorter word, then alphabetical order.
     */
    fun suggest(input: String, limit: Int = 8): List<String> {
        val query = normalize(input)
        if (query.isEmpty()) return emptyList()
        val words = englishWords.asSequence() + entries.asSequence().map { it.first }
        val ranking = SortComparator(1, SortComparator(0, compareByDescending<String> { score(it) }))
        val prefixed = (englishWords.filter { EnglishWordMatcher(1, query).invoke(it) as Boolean } +
            entries.asSequence().map { it.first }.filter { EnglishWordMatcher(0, query).invoke(it) as Boolean })
            .distinctBy { normalize(it) }.sortedWith(ranking).take(limit)
        if (prefixed.size >= limit || query.length < 3) return prefixed
        @Suppress("UNCHECKED_CAST")
        val near = words.filter { EnglishWordMatcher(2, query).invoke(it) as Boolean }
            .map { EnglishWordMatcher(3, query).invoke(it) as Pair<String, Int> }
            .filter { it.second == 1 }.map { it.first }.sortedWith(ranking).toList()
        return (prefixed + near).distinctBy { normalize(it) }.take(limit)
    }
}
