package app.dictionary

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.IOException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.util.concurrent.TimeUnit
import java.util.zip.ZipInputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject

/**
 * Offline dictionaries: the pack catalog, pack download and install, the enhanced dictionary's
 * state, the long-sentence model, and import of a user dictionary file. The steps themselves run
 * in FetchDictionaryCatalogLambda, InstallDictionaryPackageLambda, DownloadWanxiangModelLambda and
 * ImportDictionaryJob; this class holds their addresses, paths and helpers.
 *
 * The constructor does no I/O and all instances share one OkHttpClient, since keyboard code
 * builds a manager per request.
 */
class DictionaryManager(context: Context) {
    @JvmField val context: Context = context.applicationContext ?: context
    @JvmField val client: OkHttpClient = sharedClient

    // filesDir without the directory check getFilesDir() makes.
    private val filesRoot = File(this.context.applicationInfo.dataDir, "files")
    private val rimeShared = File(filesRoot, "rime/shared")
    private val rimeUser = File(filesRoot, "rime/user")

    /** Installed packs live in baseDir/id/version. */
    @JvmField val baseDir: File = File(filesRoot, "dictionaries")

    /** The imported user dictionary, `text<TAB>code` lines (Rime custom phrases). */
    @JvmField val file: File = File(rimeUser, "custom_phrase.txt")

    /** Folder of the enhanced pack ([pack]) once installed. */
    @JvmField val dir: File = File(baseDir, pack.id + '/' + pack.version)
    @JvmField val directory: File = dir

    fun currentEntries(): List<ImportedDictionaryEntry> {
        if (!file.isFile) return emptyList()
        val parser = EntryParser(this, 0)
        return file.readLines().mapNotNull { parser.invoke(it) as ImportedDictionaryEntry? }
    }

    fun isEnhancedReady(): Boolean = File(dir, "build/weike_pinyin.table.bin").length() >= 1_000_000

    fun isEnhancedDictionaryEnabled(): Boolean = isEnhancedReady()

    fun isEnabled(): Boolean = isEnhancedReady()

    fun isLongSentenceEnabled(): Boolean = File(rimeUser, MODEL_MARKER).isFile && File(rimeUser, MODEL_FILE).isFile

    /** Turns the model on: the marker, and the three schema copies with a grammar section. */
    fun markModelInstalled() {
        val schema = File(dir, SCHEMA)
        if (schema.isFile) {
            val patched = schema.readText().trimEnd() + "\n\ngrammar:\n  language: wanxiang-lts-zh-hans\n" +
                "  collocation_max_length: 5\n  collocation_min_length: 2\n"
            for (copy in schemaCopies()) {
                copy.parentFile?.mkdirs()
                copy.writeText(patched)
            }
        }
        rimeUser.mkdirs()
        File(rimeUser, MODEL_MARKER).writeText("wanxiang-lts-zh-hans\n")
    }

    /** Removes the model and restores the pack's schema over the three copies; throws on failure. */
    fun removeLongSentence() {
        File(rimeUser, MODEL_FILE).delete()
        File(rimeUser, MODEL_MARKER).delete()
        val schema = File(dir, SCHEMA)
        if (schema.isFile) schemaCopies().forEach { copyFile(schema, it) }
    }

    private fun schemaCopies() =
        listOf(File(rimeShared, SCHEMA), File(rimeShared, "build/$SCHEMA"), File(rimeUser, "build/$SCHEMA"))

    /** The catalog from the first of [catalogUrls] that answers; throws the last error if none does. */
    suspend fun fetchCatalog(): List<DictionaryPackDescriptor> = runOnIo(FetchDictionaryCatalogLambda(this, null))

    suspend fun downloadPack(desc: DictionaryPackDescriptor, progress: (DictionaryDownloadProgress) -> Any?): Result<Unit> =
        runOnIo(InstallDictionaryPackageLambda(desc, this, progress, null))

    suspend fun enable(desc: DictionaryPackDescriptor, progress: (DictionaryDownloadProgress) -> Any?) = downloadPack(desc, progress)

    suspend fun installLongSentence(progress: (DictionaryDownloadProgress) -> Any?): Result<Unit> =
        runOnIo(DownloadWanxiangModelLambda(this, ProgressCallback { progress(it) }, null))

    /** Imports a .scel or text dictionary; the count is the distinct imported entries kept. */
    suspend fun importFrom(uri: Uri): Result<Int> = runOnIo(ImportDictionaryJob(this, uri, null))

    // The names under which the resume frames LoadCatalogContinuation, DictionaryLoadContinuation
    // and LoadModelContinuation re-enter these calls.
    @JvmName("loadCatalog")
    suspend fun loadCatalog(unused: Any?): Result<List<DictionaryPackDescriptor>> = runCatching { fetchCatalog() }
    @JvmName("loadDictionary")
    suspend fun loadDictionary(desc: DictionaryPackDescriptor?, progress: ((DictionaryDownloadProgress) -> Any?)?): Result<Unit> =
        downloadPack(desc ?: pack, progress ?: {})
    @JvmName("loadModel")
    suspend fun loadModel(progress: ((DictionaryDownloadProgress) -> Any?)?): Result<Unit> = installLongSentence(progress ?: {})

    // The Java lambdas are SuspendLambda bodies of a CoroutineScope; Result values come back boxed.
    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> runOnIo(block: Any): T = withContext(Dispatchers.IO, block as suspend CoroutineScope.() -> T)

    companion object {
        private const val SCHEMA = "weike_pinyin.schema.yaml"
        private const val MODEL_FILE = "wanxiang-lts-zh-hans.gram"
        private const val MODEL_MARKER = ".wanxiang_enabled"
        private const val PLACEHOLDER = "https://downloads.example/dictionaries/"

        private val sharedClient: OkHttpClient by lazy {
            OkHttpClient.Builder().connectTimeout(20, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build()
        }

        /** Catalog addresses, tried in turn. */
        @JvmField var catalogUrls: List<String> = listOf(PLACEHOLDER + "catalog.json")

        /** The built-in enhanced dictionary pack (about 25 MB). */
        @JvmField var pack: DictionaryPackDescriptor = DictionaryPackDescriptor(
            "weike-enhanced", "增强词典", "2026.07.20", 0L, "0".repeat(64),
            listOf(PLACEHOLDER + "weike-enhanced-2026.07.20.zip"), emptyList<String>(), "GPL-3.0", true,
        )

        /** Long-sentence model addresses, tried in turn. */
        @JvmField var modelUrls: List<String> = listOf("https://downloads.example/wanxiang-lts-zh-hans.gram")

        @JvmField val idPattern = Regex("[a-z0-9][a-z0-9._-]{0,63}")
        @JvmField val versionPattern = Regex("[0-9A-Za-z][0-9A-Za-z._-]{0,31}")

        /** Required at the pack's root. */
        @JvmField val schemaFiles = listOf(SCHEMA, "weike_t9.schema.yaml", "weike_pinyin.dict.yaml")

        /** Required under the pack's build/. */
        @JvmField val prebuiltFiles = listOf(
            SCHEMA, "weike_t9.schema.yaml", "weike_pinyin.table.bin", "weike_pinyin.prism.bin", "weike_t9.prism.bin",
        )

        /** Extended words, Tencent words, English mixed input and emoji. */
        @JvmField val enhancementFiles = listOf(
            "cn_dicts/ext.dict.yaml", "cn_dicts/tencent.dict.yaml", "en_dicts/en.dict.yaml", "opencc/emoji.txt",
        )

        private val controlChars = Regex("[\\p{Cntrl}\\uFEFF]")
        private val nonLetters = Regex("[^a-z]+")

        @JvmStatic
        fun copyFile(from: File, to: File) {
            to.parentFile?.mkdirs()
            from.copyTo(to, overwrite = true)
        }

        /** Text without control characters (tabs, line breaks, BOM) and outer spaces. */
        @JvmStatic
        fun cleanText(text: String): String = text.replace(controlChars, "").trim()

        /** Lower-case pinyin syllables separated by single spaces ("Ni3'hao" gives "ni hao"). */
        @JvmStatic
        fun cleanCode(code: String): String = code.lowercase().replace(nonLetters, " ").trim()

        /**
         * Sogou .scel: syllable table at 0x1540 (count, then index, byte length, UTF-16LE text),
         * words from 0x2628 in groups (word count, syllable-index bytes, indexes, then per word its
         * byte length, UTF-16LE text, extra-data length and extra data).
         */
        @JvmStatic
        fun parseScel(m: DictionaryManager, bytes: ByteArray): List<ImportedDictionaryEntry> {
            fun u16(at: Int) = if (at + 2 <= bytes.size) (bytes[at].toInt() and 0xff) or ((bytes[at + 1].toInt() and 0xff) shl 8) else -1
            val utf16 = Charset.forName("UTF-16LE")
            val syllables = HashMap<Int, String>()
            var p = 0x1544
            repeat(maxOf(u16(0x1540), 0)) {
                val index = u16(p)
                val length = u16(p + 2)
                if (index < 0 || length < 0 || p + 4 + length > 0x2628) return@repeat
                syllables[index] = String(bytes, p + 4, length, utf16)
                p += 4 + length
            }
            val entries = ArrayList<ImportedDictionaryEntry>()
            p = 0x2628
            while (p + 4 <= bytes.size && entries.size < 20000) {
                val sameCode = u16(p)
                val indexBytes = u16(p + 2)
                p += 4
                if (p + indexBytes > bytes.size) break
                val code = (0 until indexBytes / 2).joinToString(" ") { syllables[u16(p + 2 * it)] ?: "" }
                p += indexBytes
                repeat(sameCode) {
                    val length = u16(p)
                    if (length < 0 || p + 2 + length > bytes.size) return entries
                    val text = String(bytes, p + 2, length, utf16)
                    p += 2 + length
                    val extra = u16(p)
                    if (extra < 0) return entries
                    p += 2 + extra
                    val entry = ImportedDictionaryEntry(cleanText(text), cleanCode(code))
                    if (entry.text.isNotBlank() && entry.code.isNotBlank()) entries.add(entry)
                }
            }
            return entries
        }

        @JvmStatic
        fun parseCatalogJson(m: DictionaryManager, body: String): JSONArray = JSONArray(body.trim())

        /** Entries without an id or urls are dropped: the descriptor hashes both. */
        @JvmStatic
        fun parseCatalog(m: DictionaryManager, json: JSONArray): List<DictionaryPackDescriptor> =
            (0 until json.length()).mapNotNull { i ->
                val item = json.optJSONObject(i) ?: return@mapNotNull null
                val id = item.text("id")
                val urls = item.optJSONArray("urls")?.let(::strings)
                if (id == null || urls == null) return@mapNotNull null
                DictionaryPackDescriptor(
                    id, item.text("displayName") ?: id, item.text("version") ?: "", item.optLong("sizeBytes"),
                    item.text("sha256") ?: "", urls, item.optJSONArray("requires")?.let(::strings) ?: emptyList<String>(),
                    item.text("license") ?: "", item.optBoolean("enabledByDefault"),
                )
            }

        private fun JSONObject.text(key: String): String? = if (isNull(key)) null else optString(key)

        private fun strings(array: JSONArray): List<String> =
            (0 until array.length()).mapNotNull { if (array.isNull(it)) null else array.optString(it) }

        /** Downloads the first of [urls] that answers 2xx into [dest]; throws the last error if none does. */
        @JvmStatic
        fun download(m: DictionaryManager, urls: List<String>, dest: File, progress: ((DictionaryDownloadProgress) -> Any?)?) {
            var lastError: Throwable? = null
            for (url in urls) {
                try {
                    m.client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                        if (!response.isSuccessful) throw IOException("Download HTTP " + response.code)
                        val body = response.body ?: throw IOException("Download has no body")
                        val total = body.contentLength()
                        dest.parentFile?.mkdirs()
                        progress?.invoke(DictionaryDownloadProgress(0, total))
                        body.byteStream().use { input ->
                            dest.outputStream().use { output ->
                                val buffer = ByteArray(64 * 1024)
                                var done = 0L
                                var reported = 0L
                                while (true) {
                                    val n = input.read(buffer)
                                    if (n < 0) break
                                    output.write(buffer, 0, n)
                                    done += n
                                    // Reported once per percent, or per 256 KiB without a total.
                                    val step = if (total > 0) done * 100 / total else done shr 18
                                    if (step != reported) {
                                        reported = step
                                        progress?.invoke(DictionaryDownloadProgress(done, total))
                                    }
                                }
                            }
                        }
                    }
                    return
                } catch (error: Throwable) {
                    lastError = error
                }
            }
            throw lastError ?: IOException("No download URL")
        }

        @JvmStatic
        fun sha256(m: DictionaryManager, f: File): String {
            val digest = MessageDigest.getInstance("SHA-256")
            f.inputStream().use { input ->
                val buffer = ByteArray(64 * 1024)
                while (true) {
                    val n = input.read(buffer)
                    if (n < 0) break
                    digest.update(buffer, 0, n)
                }
            }
            return digest.digest().joinToString("") { "%02x".format(it) }
        }

        /** Unpacks [zip] into [dir]; an entry whose path leaves [dir] is refused. */
        @JvmStatic
        fun extract(m: DictionaryManager, zip: File, dir: File) {
            val root = dir.canonicalFile
            ZipInputStream(zip.inputStream().buffered()).use { input ->
                while (true) {
                    val entry = input.nextEntry ?: break
                    val out = File(root, entry.name).canonicalFile
                    require(out.path.startsWith(root.path + File.separator)) {
                        "Dictionary package entry leaves its folder: " + entry.name
                    }
                    if (entry.isDirectory) {
                        out.mkdirs()
                    } else {
                        out.parentFile?.mkdirs()
                        out.outputStream().use { input.copyTo(it) }
                    }
                }
            }
        }

        /** Puts an installed pack's Rime files in place: root files in rime/shared, build/ in rime/shared/build. */
        @JvmStatic
        fun registerInstalled(m: DictionaryManager, target: File) {
            for (name in schemaFiles + enhancementFiles) copyFile(File(target, name), File(m.rimeShared, name))
            for (name in prebuiltFiles) copyFile(File(target, "build/$name"), File(m.rimeShared, "build/$name"))
        }
    }
}

/** Progress listener of the long-sentence model download (DownloadWanxiangModelLambda's type). */
fun interface ProgressCallback : (DictionaryDownloadProgress) -> Any?
