/*
 * Tests DictionaryManager's catalog fetch, pack install, word import and long-sentence model
 * handling against a local download server. The StandInDictionaries rule starts that server for
 * each test, writes its addresses into DictionaryManager's companion fields and restores the saved
 * values afterwards. Tests that change catalogUrls or modelUrls rely on that restore. Installs are
 * checked as files under the application's filesDir: pack files land in rime/shared and model
 * files in rime/user.
 */
package app.dictionary

import android.content.Context
import android.net.Uri
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DictionaryManagerTest {
    /**
     * The rule's before runs ahead of each test and its after runs once the test ends. Because the
     * companion fields are shared, a test's changes to them do not leak into the next test.
     */
    @get:Rule val standIn = StandInDictionaries()
    private val server get() = standIn.server
    private val app: Context get() = RuntimeEnvironment.getApplication()

    @Test
    fun catalogComesFromTheNextAddressAndDropsEntriesWithoutIdOrUrls() = runBlocking {
        // With the rule's addresses the catalog holds only the server's enhanced pack. Entries
        // without an id or URLs are left out.
        assertEquals(listOf(server.enhancedPack()), DictionaryManager(app).fetchCatalog())

        // The first address gives no catalog, so the manager moves on to the next one. The error
        // that surfaces is the 503 from the last address.
        DictionaryManager.catalogUrls = listOf(server.url("/nothing.json"), server.url("/fail/catalog.json"))
        val error = runCatching { DictionaryManager(app).fetchCatalog() }.exceptionOrNull()
        assertEquals("Dictionary catalog HTTP 503", error?.message)
    }

    @Test
    fun packInstallsPastAFailingMirrorAndBadPacksAreRefused() = runBlocking {
        val manager = DictionaryManager(app)
        val progress = ArrayList<DictionaryDownloadProgress>()
        assertTrue(manager.downloadPack(DictionaryManager.pack) { progress.add(it) }.isSuccess)
        assertTrue(manager.isEnhancedDictionaryEnabled())
        // The final progress report has the downloaded count equal to the total, both the pack's
        // size.
        assertEquals(DictionaryDownloadProgress(server.packSize(), server.packSize()), progress.last())
        val shared = File(app.filesDir, "rime/shared")
        assertTrue(File(shared, "weike_pinyin.dict.yaml").readText().contains("你好\tni hao\t1000"))
        assertTrue(File(shared, "cn_dicts/tencent.dict.yaml").readText().contains("腾讯\tteng xun"))
        // A table file of at least a million bytes shows that the built binary was installed, not
        // only the YAML sources.
        assertTrue(File(shared, "build/weike_pinyin.table.bin").length() >= 1_000_000)

        val pack = DictionaryManager.pack
        // The descriptor reuses the real pack's size and URLs but has another id and hash. The
        // download therefore succeeds, and only the SHA-256 check can refuse it.
        val wrongHash = DictionaryPackDescriptor("other", "other", "1", pack.sizeBytes, "0".repeat(64), pack.urls, emptyList<String>(), "", false)
        assertEquals("Dictionary package SHA-256 check failed", manager.enable(wrongHash) {}.exceptionOrNull()?.message)
        // A refused pack leaves no version folder behind.
        assertFalse(File(manager.baseDir, "other/1").exists())

        // The server's slip pack contains an entry path that climbs out of its folder. The manager
        // names that entry in its error and writes nothing outside baseDir.
        val slip = manager.enable(server.slipPack()) {}.exceptionOrNull()?.message
        assertEquals("Dictionary package entry leaves its folder: ../escape.txt", slip)
        assertFalse(File(manager.baseDir, "escape.txt").exists())
    }

    @Test
    fun textAndScelImportsAreMergedWithCurrentEntries() = runBlocking {
        val manager = DictionaryManager(app)
        manager.file.parentFile!!.mkdirs()
        manager.file.writeText("早上\tzao shang\n")
        val text = File(app.cacheDir, "words.txt")
        text.writeText("# my words\n你好\tni hao\t100\n世界 shijie\n早上\tzao shang\n")
        // The count is 3 while the final list holds 早上 only once, so an entry already present is
        // not stored twice. Lines may separate fields with a tab or a space, and the third column
        // is not kept in the entry.
        assertEquals(3, manager.importFrom(Uri.fromFile(text)).getOrThrow())

        val scel = File(app.cacheDir, "words.scel")
        scel.writeBytes(scel(listOf("shu", "ru") to listOf("输入", "舒如"), listOf("pin", "yin") to listOf("拼音")))
        // Two groups give three words. Each word takes its group's syllables joined by a space, so
        // both 输入 and 舒如 get shu ru.
        assertEquals(3, manager.importFrom(Uri.fromFile(scel)).getOrThrow())

        val expected = listOf("早上" to "zao shang", "你好" to "ni hao", "世界" to "shijie", "输入" to "shu ru", "舒如" to "shu ru", "拼音" to "pin yin")
        // Entries already on file come first, followed by the imports in file order.
        assertEquals(expected.map { ImportedDictionaryEntry(it.first, it.second) }, manager.currentEntries())
    }

    @Test
    fun longSentenceInstallRefusesWrongSizeOrHash() = runBlocking {
        val manager = DictionaryManager(app)
        // Without the enhanced pack installed, the model install refuses before it downloads
        // anything.
        assertEquals("Download the enhanced dictionary first", manager.installLongSentence {}.exceptionOrNull()?.message)
        manager.downloadPack(DictionaryManager.pack) {}.getOrThrow()

        // The rule's smallModelUrls fail the size check. After switching to modelUrls the size
        // fits but the hash does not.
        assertEquals("Wanxiang model size check failed", manager.installLongSentence {}.exceptionOrNull()?.message)
        DictionaryManager.modelUrls = server.modelUrls()
        assertEquals("Wanxiang model SHA-256 check failed", manager.installLongSentence {}.exceptionOrNull()?.message)
        assertFalse(manager.isLongSentenceEnabled())
        // Failed installs leave rime/user empty, so no partial model file remains.
        assertEquals(emptyList<String>(), File(app.filesDir, "rime/user").list()!!.toList())
    }

    @Test
    fun longSentenceRemovalRestoresTheSchemaCopies() = runBlocking {
        val manager = DictionaryManager(app)
        manager.downloadPack(DictionaryManager.pack) {}.getOrThrow()
        val userDir = File(app.filesDir, "rime/user")
        // Once the model is marked installed and its .gram file exists, all three schema copies
        // name the model as their language.
        manager.markModelInstalled()
        File(userDir, "wanxiang-lts-zh-hans.gram").writeText("model")
        val copies = listOf("rime/shared/", "rime/shared/build/", "rime/user/build/").map { File(app.filesDir, it + "weike_pinyin.schema.yaml") }
        assertTrue(manager.isLongSentenceEnabled())
        assertTrue(copies.all { it.readText().contains("language: wanxiang-lts-zh-hans") })

        manager.removeLongSentence()
        assertFalse(manager.isLongSentenceEnabled())
        val schema = File(manager.dir, "weike_pinyin.schema.yaml").readText()
        // Removal rewrites every copy so that it equals the schema in manager.dir.
        assertEquals(List(3) { schema }, copies.map { it.readText() })
    }

    /** A Sogou .scel: magic, syllable table at 0x1540, word groups (one code, several words) at 0x2628. */
    private fun scel(vararg groups: Pair<List<String>, List<String>>): ByteArray {
        // The buffer is little-endian. It holds the header bytes at 0, then at 0x1540 the syllable
        // count and one entry per syllable: index, byte length and UTF-16LE text. Then, for each
        // group, it holds the word count, the code byte length and the syllable indices, followed
        // for each word by its byte length, its text and a 10-byte block. For the import test the
        // syllables are shu, ru, pin and yin at indices 0 to 3, so the first group writes 2 words,
        // 4 code bytes and codes 0 and 1.
        val out = ByteBuffer.allocate(0x3000).order(ByteOrder.LITTLE_ENDIAN)
        out.put(byteArrayOf(0x40, 0x15, 0, 0, 0x44, 0x43, 0x53, 0x01))
        val syllables = groups.flatMap { it.first }.distinct()
        out.position(0x1540)
        out.putInt(syllables.size)
        syllables.forEachIndexed { i, s ->
            val bytes = s.toByteArray(Charsets.UTF_16LE)
            out.putShort(i.toShort()).putShort(bytes.size.toShort()).put(bytes)
        }
        out.position(0x2628)
        for ((codes, words) in groups) {
            out.putShort(words.size.toShort()).putShort((codes.size * 2).toShort())
            codes.forEach { out.putShort(syllables.indexOf(it).toShort()) }
            for (word in words) {
                val bytes = word.toByteArray(Charsets.UTF_16LE)
                out.putShort(bytes.size.toShort()).put(bytes).putShort(10).put(ByteArray(10))
            }
        }
        // Only the written bytes are returned, which drops the unused tail of the 0x3000 buffer.
        return out.array().copyOf(out.position())
    }
}
