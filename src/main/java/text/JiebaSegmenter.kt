package text

import app.ime.action.ResponseTransformer
import com.huaban.analysis.jieba.JiebaSegmenter.SegMode
import com.huaban.analysis.jieba.WordDictionary
import java.io.File
import java.util.Locale
import com.huaban.analysis.jieba.JiebaSegmenter as HuabanSegmenter

/** SEARCH also returns the shorter words inside long ones; ACCURATE gives one best split. */
enum class JiebaMode { SEARCH, ACCURATE }

/** One word of [text] found at [start] until [end]; [isKeyword] marks the app's lexicon terms. */
data class SearchToken(@JvmField val text: String, val start: Int, val end: Int, val isKeyword: Boolean) {
    val word: String get() = text
}

/**
 * Chinese word segmentation over jieba-analysis. Its dictionary loads once per process (a few
 * seconds) in [preloadJieba]; the lexicon terms given to [setUserWords] are added as user words.
 */
class JiebaSegmenter {
    @Volatile var ready: Boolean = false
        private set

    /** Whether segmentation can run now; callers use a regex split until then. */
    val enabled: Boolean get() = ready

    /** The lexicon terms last given to [setUserWords], trimmed. */
    @JvmField @Volatile var userWords: Set<String> = emptySet()

    private var engine: HuabanSegmenter? = null
    @Volatile private var keywordPattern: Regex? = null

    @Synchronized
    fun preloadJieba() {
        if (ready) return
        engine = HuabanSegmenter()
        addUserWords(userWords)
        ready = true
    }

    @Synchronized
    fun setUserWords(terms: List<String>) {
        userWords = words(terms)
        // Longest first, so a term wins over a shorter term it contains.
        keywordPattern = userWords.sortedByDescending { it.length }.takeIf { it.isNotEmpty() }
            ?.joinToString("|") { Regex.escape(it) }?.let { Regex(it, RegexOption.IGNORE_CASE) }
        if (ready) addUserWords(userWords)
    }

    /** Whether [terms] are the user words now. */
    fun holds(terms: List<String>): Boolean = userWords == words(terms)

    private fun words(terms: List<String>): Set<String> = terms.map { it.trim() }.filter { it.isNotEmpty() }.toSet()

    /** Jieba reads user words from a file only: "word frequency" lines, words without spaces. */
    private fun addUserWords(words: Set<String>) {
        val plain = words.filter { word -> word.none { it.isWhitespace() } }
        if (plain.isEmpty()) return
        val file = File.createTempFile("jieba-user", ".dict")
        try {
            file.writeText(plain.joinToString("\n", postfix = "\n") { "$it 3" })
            WordDictionary.getInstance().loadUserDict(file.toPath(), Charsets.UTF_8)
        } finally {
            file.delete()
        }
    }

    fun segment(text: String, mode: JiebaMode): List<SearchToken> {
        preloadJieba()
        val lowerUserWords = userWords.mapTo(HashSet()) { it.lowercase(Locale.getDefault()) }
        val words = engine!!.process(text, if (mode == JiebaMode.SEARCH) SegMode.INDEX else SegMode.SEARCH)
            .filter { it.startOffset < it.endOffset && text.substring(it.startOffset, it.endOffset).isNotBlank() }
            .map { SearchToken(text.substring(it.startOffset, it.endOffset), it.startOffset, it.endOffset, it.word in lowerUserWords) }
        if (mode == JiebaMode.ACCURATE) return words
        // Search mode also finds lexicon terms jieba can't hold, such as terms with spaces.
        val keywords = keywordPattern?.findAll(text)?.map { ResponseTransformer(5, this).invoke(it) as SearchToken }?.toList().orEmpty()
        return keywords + words.filter { word -> keywords.none { it.start <= word.start && word.end <= it.end } }
    }

    fun segmentTexts(texts: List<String>): List<List<String>> =
        texts.map { text -> segment(text, JiebaMode.ACCURATE).map { it.text } }

    /**
     * True when a dictionary word crosses a boundary of the best split, e.g. 结合成分子 split as
     * 结合/成/分子 has 合成 across the first boundary.
     */
    fun isAmbiguous(text: String): Boolean {
        val boundaries = segment(text, JiebaMode.ACCURATE).map { it.end }.dropLast(1)
        return boundaries.any { boundary ->
            (maxOf(0, boundary - 3) until boundary).any { from ->
                (boundary + 1..minOf(text.length, from + 4)).any { to ->
                    WordDictionary.getInstance().containsWord(text.substring(from, to).lowercase(Locale.getDefault()))
                }
            }
        }
    }
}

/** Splits the text into words with [segmenter] in the given mode. */
fun String.JiebaSearchBlock(segmenter: JiebaSegmenter, mode: JiebaMode): List<SearchToken> =
    segmenter.segment(this, mode)
