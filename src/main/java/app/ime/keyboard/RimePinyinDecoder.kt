package app.ime.keyboard

import android.content.Context
import app.dictionary.ChineseLayout
import app.dictionary.PinyinLearning
import app.dictionary.TypingDictionaryEntry
import app.ime.action.ActionRunner
import com.osfans.trime.core.Rime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import java.io.File
import java.nio.file.Files
import kotlin.math.ln

/** The decoder goes by three names; Java code names it DictionaryLoader. */
typealias RimePinyinDecoder = DictionaryLoader
typealias PinyinDecoderImpl = DictionaryLoader

/** SessionMapFlusher's sessions are the learning map: term -> its learning row. */
typealias SessionKey = String
typealias SessionState = PinyinLearning

/**
 * The pinyin decoder over the Rime engine. It installs the shipped base dictionary (assets/rime)
 * and the app's term dictionaries into Rime's shared folder, starts and stops the engine, and turns
 * the engine's composition into a [PinyinState] whose candidates are re-ranked by the app's pinyin
 * learning. Engine calls run under [mutex].
 */
class DictionaryLoader(private val context: Context) {
    val mutex = Mutex()

    /** Whether Rime runs with the dictionaries deployed; Java reads it as this field. */
    @JvmField
    var rimeReady = false
    var loaded: Boolean
        get() = rimeReady
        set(value) {
            rimeReady = value
        }

    @Volatile
    var status = "离线词典未加载"
    val sharedDir: File by lazy { File(context.filesDir, "rime/shared") }
    val userDir: File by lazy { File(context.filesDir, "rime/user") }
    private val stagingDir: File by lazy { File(context.filesDir, "rime/staging") }

    @JvmField
    @Volatile
    var learningMap: Map<String, PinyinLearning> = emptyMap()
    val sessions: Map<SessionKey, SessionState> get() = learningMap

    @Volatile
    private var layout = ChineseLayout.FULL

    @Suppress("UNCHECKED_CAST")
    suspend fun <T> runOnEngine(action: () -> T): T =
        coroutineScope { RunLockedDictionaryAction(this@DictionaryLoader, action)(this) as T }

    suspend fun <T> runSerialized(action: () -> T): T = runOnEngine(action)

    /** Installs the term dictionaries and starts Rime if needed; redeploys when the terms changed. */
    suspend fun loadDictionaries(terms: List<String>, typing: List<TypingDictionaryEntry>, learning: List<PinyinLearning>): Boolean {
        SessionMapFlusher(this, learning.map { it.term }, learning).flush()
        val files = writeTermDictionaries(terms, typing)
        try {
            val redeploy = loaded && changed(files)
            val ok = coroutineScope { LoadOfflineDictionaryTask(this@DictionaryLoader, emptyList(), files, emptyList())(this) }
            return if (ok && redeploy) runOnEngine { deploy() } else ok
        } finally {
            files.first().parentFile?.deleteRecursively()
        }
    }

    /** Installs changed term dictionaries and redeploys a running engine. */
    suspend fun syncPinyinTerms(terms: List<String>, typing: List<TypingDictionaryEntry>): Boolean {
        val files = writeTermDictionaries(terms, typing)
        try {
            if (!changed(files)) return true
            return runOnEngine {
                installFiles(emptyList(), files, emptyList())
                !loaded || deploy()
            }
        } finally {
            files.first().parentFile?.deleteRecursively()
        }
    }

    suspend fun unloadOfflineDictionaryTask() = coroutineScope { UnloadOfflineDictionaryTask(this@DictionaryLoader)(this) }

    /** Wipes Rime's user folder (user phrases) and the learning map. */
    suspend fun clearLearning(): Boolean {
        val ok = coroutineScope { ClearLearningDataTask(this@DictionaryLoader)(this) }
        if (ok) SessionMapFlusher(this, emptyList(), emptyList()).flush()
        return ok
    }

    /** Selects the layout's schema (ActionRunner kind 3); kept for the next deploy as well. */
    fun setLayout(layout: ChineseLayout): Boolean {
        this.layout = layout
        return ActionRunner(3, this, layout).invoke() as Boolean
    }

    fun deploy(): Boolean = Rime.deployRime() && Rime.selectRimeSchema(layout.schema)

    /** Creates Rime's folders and copies the shipped base there, unless an enhanced pack is installed. */
    fun prepareFiles() {
        userDir.mkdirs()
        sharedDir.mkdirs()
        if (File(sharedDir, "build/weike_pinyin.table.bin").isFile) return
        for (name in context.assets.list("rime").orEmpty()) {
            context.assets.open("rime/$name").use { input -> File(sharedDir, name).outputStream().use { input.copyTo(it) } }
        }
    }

    /** Copies bundle and dictionary files into the shared folder, extra files into the user folder. */
    fun installFiles(bundleFiles: List<File>, dictFiles: List<File>, extraFiles: List<File>) {
        (bundleFiles + dictFiles).filter { it.isFile }.forEach { it.copyTo(File(sharedDir, it.name), overwrite = true) }
        extraFiles.filter { it.isFile }.forEach { it.copyTo(File(userDir, it.name), overwrite = true) }
    }

    /** Replaces the learning map (SessionMapFlusher holds the mutex); true when it changed. */
    fun applySessions(keys: List<SessionKey>, values: List<SessionState>, snapshot: List<SessionState>): Boolean {
        learningMap = keys.zip(values).toMap()
        return snapshot != values
    }

    /** The installed term dictionaries' text, null for a missing one (FileTaskContinuation is its frame). */
    suspend fun loadFromFile(): Any? = withContext(Dispatchers.IO) {
        TERM_DICTIONARIES.map { File(sharedDir, "$it.dict.yaml").takeIf { file -> file.isFile }?.readText() }
    }

    private suspend fun changed(files: List<File>) = loadFromFile() != files.map { it.readText() }

    /**
     * Professional terms and typing-dictionary words as Rime dictionaries, in a new folder under
     * rime/staging (one per call, so calls never share a file); a pinyin-like hint is also a code.
     */
    private fun writeTermDictionaries(terms: List<String>, typing: List<TypingDictionaryEntry>): List<File> {
        stagingDir.mkdirs()
        val dir = Files.createTempDirectory(stagingDir.toPath(), "terms").toFile()
        val termLines = terms.map { it.trim() }.filter { it.isNotEmpty() }.map { "$it\t$TERM_WEIGHT" }
        val typingLines = typing.filter { it.term.isNotBlank() }.flatMap { entry ->
            val code = if (entry.hint.matches(Regex("[A-Za-z' ]+"))) normalizeCode(entry.hint) else ""
            listOfNotNull("${entry.term.trim()}\t$TERM_WEIGHT", code.takeIf { it.isNotEmpty() }?.let { "${entry.term.trim()}\t$it\t$TERM_WEIGHT" })
        }
        return TERM_DICTIONARIES.zip(listOf(termLines, typingLines)).map { (name, lines) ->
            File(dir, "$name.dict.yaml").apply {
                writeText("---\nname: $name\nversion: \"1\"\nsort: by_weight\n...\n" + lines.distinct().joinToString("") { "$it\n" })
            }
        }
    }

    fun reset(): PinyinState {
        Rime.clearRimeComposition()
        return currentState()
    }

    /** Feeds keys to the engine (a space takes the first candidate). */
    fun compose(keys: String): PinyinState {
        Rime.simulateRimeKeySequence(keys)
        return currentState()
    }

    fun replaceAll(text: String): PinyinState {
        Rime.clearRimeComposition()
        return compose(text)
    }

    fun restore(pinyin: String): PinyinState = replaceAll(pinyin)

    fun clearSegments() = Rime.clearRimeComposition()

    /** Chooses the engine's candidate [index]; its text is in the next state's commitText. */
    fun select(index: Int): Boolean = Rime.selectRimeCandidate(index)

    fun currentState(): PinyinState {
        val entries = Rime.getRimeCandidates().mapIndexed { index, text -> PinyinEntry(text, index) }.sortedWith(SortComparator(3, this))
        val candidates = entries.map { PinyinCandidate(it.text, ln((learningMap[it.text]?.useCount ?: 0) + 1.0), it.index, false) }
        return PinyinState(Rime.getRimeRawInput(), Rime.getRimePreedit(), candidates, Rime.getRimeCommit())
    }

    companion object {
        private val TERM_DICTIONARIES = listOf("weike_terms", "weike_typing")
        private const val TERM_WEIGHT = 900

        /** A pinyin code in lower case, syllables split by single spaces: "Ni  Hao" -> "ni hao". */
        @JvmStatic
        fun normalizeCode(code: String): String = code.lowercase().replace(Regex("[^a-z']+"), " ").trim()
    }
}
