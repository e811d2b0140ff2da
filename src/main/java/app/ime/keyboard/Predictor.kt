package app.ime.keyboard

import android.content.Context
import app.dictionary.DictionaryManager
import app.dictionary.PredictionLearning
import java.io.File
import text.JiebaMode
import text.JiebaSegmenter

/** One next word of an index and its weight. */
data class PredictionEntry(val text: String, val weight: Double)

/**
 * Next-word prediction: splits committed text into tokens ([predict]), names the contexts of the
 * last tokens ([predictNext]) and ranks the words that may follow them ([rankCandidates]).
 * Contexts are the last token and, with two tokens, "previous U+001F last".
 */
class Predictor(context: Context, @JvmField val segmenter: JiebaSegmenter) {
    private val appContext = context.applicationContext

    /** Built-in next words by context. */
    val baseIndex: Map<String, List<PredictionEntry>> by lazy {
        BASE_TABLE.split(';').associate { row ->
            val (context, words) = row.split(':')
            context to words.split(',').mapIndexed { rank, word -> PredictionEntry(word, 90_000.0 - rank * 10_000) }
        }
    }

    /** Next words taken from the phrases of the installed enhanced dictionary pack. */
    val enhancedIndex: Map<String, List<PredictionEntry>> by lazy { loadPhrasePairs(DictionaryManager(appContext).dir) }

    suspend fun predict(text: String): List<String> = WordSplitter(text, this).run()

    fun predictNext(tokens: List<String>): List<String> = normalize(tokens.asReversed())

    suspend fun rankCandidates(tokens: List<String>, learned: List<PredictionLearning>, enhanced: Boolean): List<Candidate> =
        CandidateRanker(this, tokens.asReversed(), learned, enhanced).run()

    /** Pairs of following words in each phrase of the pack's dictionaries (Rime text lines). */
    private fun loadPhrasePairs(dir: File): Map<String, List<PredictionEntry>> {
        val pairs = HashMap<String, MutableMap<String, Double>>()
        for (file in ENHANCED_FILES.map { File(dir, it) }.filter { it.isFile }) {
            file.useLines { lines ->
                lines.take(MAX_PACK_LINES).map { it.split('\t') }.filter { it.size >= 2 }.forEach { columns ->
                    val phrase = columns[0].trim()
                    val weight = minOf(columns.getOrNull(2)?.trim()?.toDoubleOrNull() ?: 1.0, 100_000.0)
                    val words = if (' ' in phrase) phrase.split(' ') else segmenter.segment(phrase, JiebaMode.ACCURATE).map { it.text }
                    words.map { it.lowercase() }.filter { it.isNotBlank() }.zipWithNext { first, next ->
                        pairs.getOrPut(first) { HashMap() }.merge(next, weight, ::maxOf)
                    }
                }
            }
        }
        return pairs.mapValues { (_, next) -> next.entries.sortedByDescending { it.value }.take(8).map { PredictionEntry(it.key, it.value) } }
    }

    companion object {
        private const val MAX_PACK_LINES = 300_000
        private val ENHANCED_FILES = listOf("cn_dicts/ext.dict.yaml", "cn_dicts/tencent.dict.yaml", "en_dicts/en.dict.yaml")

        /** context:next,next,… rows; earlier words weigh more. */
        private const val BASE_TABLE = "我:们,的,是,在,要,想,也;你:好,们,的,是,在,要;他:们,的,是,在,说;她:们,的,是,在,说;" +
            "我们:的,是,在,要,一起;你们:好,的,是,在;今天:是,的,我,天气,晚上;明天:见,的,我,再,是;谢谢:你,大家,您,了;" +
            "不:是,要,过,知道,用;没:有,事,关系,问题;好:的,吧,了,啊,久;是:的,不,一个,我,在;在:这里,家,吗,哪里,一起;" +
            "这:个,是,样,里,些;那:个,是,样,里,么;什么:时候,事,意思,东西;为什么:不,要,会,这样;可以:吗,的,了,在;" +
            "hello:world,there,everyone;hi:there,everyone,all;thank:you;thanks:for,a,again;good:morning,night,luck,job,day;" +
            "how:are,about,much,many,to;what:is,are,do,about,time;i:am,have,will,think,can,love;you:are,can,have,know,for;" +
            "see:you;nice:to,day,work;talk:to,soon,later;of:the,course;in:the,a,my,order;on:the,my,a;to:the,be,do,go,see;" +
            "it:is,was,will;this:is,was,week,morning;let:me,us;please:let,send,check;have:a,to,been,fun;will:be,do,see;" +
            "happy:birthday,new,to;best:regards,wishes;kind:regards,of;for:the,your,example,me;at:the,home,work;" +
            "are:you,we,they;do:you,not,it;can:you,i,we;is:the,a,it,not"

        /** Fixed follow-ups that outrank the index. */
        @JvmField
        val templateIndex: Map<String, List<String>> = mapOf(
            "谢谢" to listOf("你", "大家"), "不客气" to listOf("的"), "早上" to listOf("好"), "晚安" to listOf("啦"),
            "thank" to listOf("you"), "according" to listOf("to"), "as" to listOf("well", "soon"), "in" to listOf("order"),
            "because" to listOf("of"), "such" to listOf("as"), "looking" to listOf("forward"), "forward" to listOf("to"),
        )

        /** Pasted blocks and numbers (codes, phone numbers) are neither learned nor used as context. */
        @JvmStatic
        fun shouldSkip(engine: Predictor, text: String): Boolean =
            text.length > 200 || text.all { it.isDigit() || it.isWhitespace() }

        /** A context token: a word of at most 24 chars with a letter in it, or "@". */
        @JvmStatic
        fun isSupported(engine: Predictor, token: String): Boolean =
            token.length in 1..24 && token.none { it.isWhitespace() } && (token == "@" || token.any { it.isLetter() })

        /** Contexts for nearest-first [segments]: the last word, then the last two joined by U+001F. */
        @JvmStatic
        fun normalize(segments: List<String>): List<String> {
            val words = segments.map { it.trim().lowercase() }.filter { word -> word.length in 1..24 && word.any { it.isLetter() } }
            return listOfNotNull(words.getOrNull(0), words.getOrNull(1)?.let { "$it\u001F${words[0]}" })
        }

        @JvmStatic
        fun newCandidate(engine: Predictor, text: String, source: CandidateSource, score: Double): Candidate =
            Candidate(text, source, score, text.firstOrNull()?.let { it < '\u0080' && it.isLetterOrDigit() } == true)

        /** Targets that are too long or hold control characters (a stored context separator) are never shown. */
        @JvmStatic
        fun isBlocked(engine: Predictor, text: String): Boolean = text.length > 24 || text.any { it.isISOControl() }
    }
}

/** Builds the built-in index ahead of the first ranking. */
fun PredictorWarmup(engine: Predictor) {
    engine.baseIndex.size
}
