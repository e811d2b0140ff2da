/*
 * Types Chinese through the service's pinyin decoder with ImeHarness. Before each test it waits
 * until the engine load job has completed and pinyinReady is set. The helpers press keys by label
 * and then wait on the service's state (no pending pinyin mutations, candidates present, raw
 * buffer empty), so assertions read settled values. Tests cover the full and nine-key layouts,
 * enter committing the raw letters, a reload broadcast that picks up lexicon terms,
 * typing-dictionary words and a custom phrase file, and learning of a picked candidate until a
 * clear broadcast removes it.
 */
package app.ime.keyboard

import android.content.Intent
import app.dictionary.ChineseLayout
import app.dictionary.LearningQueries
import app.dictionary.LexiconTerm
import app.dictionary.SaveEnumCoroutine
import app.dictionary.TypingDictionaryEntry
import com.weike.ime.ime.ImeHarness
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Chinese typing on the service's keyboard: the pinyin decoder over the Rime stand-in. */
@RunWith(RobolectricTestRunner::class)
class PinyinTypingTest {
    private val ime = ImeHarness()
    private val service get() = ime.service

    @Before
    fun engineReady() {
        // Loading the engine may take long, so this waits up to 60 seconds.
        ime.await(60_000) { service.pinyinReady && service.engineLoadJob?.isCompleted == true }
        assertEquals(KeyboardMode.PINYIN, service.mode)
    }

    @After
    fun close() = ime.close()

    /** Presses the keys, then waits until the engine has composed them all. */
    private fun type(keys: String) {
        keys.forEach { ime.press(it.toString()) }
        // Waiting for zero pending mutations and a non-empty candidate list keeps bar reads from
        // seeing a half-composed buffer.
        ime.await { service.pendingPinyinMutations == 0 && service.pinyinCandidates.isNotEmpty() }
    }

    /** The candidates the keyboard's bar shows. */
    private fun bar() = ime.view.keys.filter { it.name.startsWith("cand") }.map { it.label }

    private fun choose(text: String) {
        ime.press(text)
        // The choice is done once the raw buffer is empty and the text ends with the chosen word.
        ime.await { service.pinyinRawBuffer.isEmpty() && ime.text().endsWith(text) }
    }

    private fun broadcast(action: String) =
        service.sendBroadcast(Intent("com.weike.ime.action.$action").setPackage(service.packageName))

    /** Types the keys, which spell ni hao, and picks 你好 from the bar. */
    private fun typeNiHaoAndPick(keys: String) {
        type(keys)
        // pinyinBuffer shows the syllables split by a space.
        assertEquals("ni hao", service.pinyinBuffer)
        assertEquals("你好", bar().first())
        choose("你好")
        assertEquals("你好", ime.text())
    }

    @Test
    fun nihaoOnTheFullKeyboardGivesNiHao() = typeNiHaoAndPick("nihao")

    @Test
    fun digitsOnTheNineKeyLayoutGiveNiHao() {
        val settings = service.container.settings
        runBlocking { settings.save(SaveEnumCoroutine(settings, ChineseLayout.NINE_KEY, null)) }
        try {
            // The nine-key layout shows an ABC key, which marks the switch as done.
            ime.await { "ABC" in ime.view.keyLabels() }
            // On a phone keypad 6 holds mno, 4 ghi and 2 abc, so 6-4-4-2-6 covers n, i, h, a, o.
            typeNiHaoAndPick("64426")
        } finally {
            // The settings store outlives the test, so the next one starts on the full keyboard again.
            runBlocking { settings.save(SaveEnumCoroutine(settings, ChineseLayout.FULL, null)) }
            ime.await { "q" in ime.view.keyLabels() }
        }
    }

    @Test
    fun enterCommitsTheTypedLetters() {
        type("nihao")
        ime.press("enter")
        ime.await { service.pinyinRawBuffer.isEmpty() }
        // Enter commits the raw letters, not the top candidate.
        assertEquals("nihao", ime.text())
    }

    @Test
    fun reloadBroadcastBringsTermsTypingWordsAndTheImportedDictionary() {
        val container = service.container
        runBlocking {
            container.lexicon.upsert(LexiconTerm("量子纠缠", ""))
            container.typingDictionary.insert(TypingDictionaryEntry("维刻", "wei ke", System.currentTimeMillis()))
        }
        // The file holds one word and its syllables per line, separated by a tab.
        File(service.filesDir, "rime/user/custom_phrase.txt").writeText("拼音输入法\tpin yin shu ru fa\n")
        // The test waits until the service has synced the new term and typing word before
        // reloading, so the rebuild includes them.
        ime.await { "量子纠缠" in service.lastSyncedTerms && service.lastSyncedTypingDictionary.any { it.term == "维刻" } }
        val before = service.engineLoadJob
        broadcast("RELOAD_RIME_BUNDLE")
        // A new load job object shows that the reload started, and the wait lasts until that job
        // completes.
        ime.await(60_000) { service.engineLoadJob !== before && service.engineLoadJob!!.isCompleted && service.pinyinReady }
        for ((keys, word) in listOf("liangzijiuchan" to "量子纠缠", "weike" to "维刻", "pinyinshurufa" to "拼音输入法")) {
            type(keys)
            assertEquals(word, bar().first())
            // Enter commits the letters and empties the buffer for the next word.
            ime.press("enter")
        }
        // Lexicon terms also reach the jieba segmenter's user words.
        ime.await(60_000) { "量子纠缠" in service.jieba.userWords }
    }

    @Test
    fun chosenPhraseRanksFirstUntilLearningIsCleared() {
        type("shi")
        val usual = bar()
        assertEquals("是", usual.first())
        // The third candidate is picked so that learning has to move it to the front.
        val picked = usual[2]
        choose(picked)
        ime.await { service.lastPinyinLearning.any { it.term == picked } }
        type("shi")
        assertEquals(picked, bar().first())
        ime.press("enter")

        broadcast("CLEAR_RIME_LEARNING")
        // The toast with the service's message shows that the clear has finished.
        ime.await(60_000) { ShadowToast.getTextOfLatestToast() == "已清除本机候选学习数据" }
        ime.await { runBlocking { LearningQueries.loadTopLearning(service.container.pinyinLearning) }.isEmpty() }
        type("shi")
        assertEquals("是", bar().first())
        // The clear also deletes the user dictionary text file.
        assertFalse(File(service.filesDir, "rime/user/weike_pinyin.userdb.txt").exists())
    }
}
