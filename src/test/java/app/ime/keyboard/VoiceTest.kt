/*
 * Drives voice input end to end on the keyboard service: each test points both model endpoints at
 * a local ModelApiServer, feeds the shadow microphone a sentence's UTF-8 bytes, presses keys, and
 * pumps the main looper until the session ends. speak installs the audio source. dictate starts a
 * session, waits until the service's audio buffer holds every byte, stops it, and then waits for
 * activeVoiceMode to clear. Assertions then read the editor text, the answer panel or the usage
 * database. close shuts the harness and server and removes the audio source, so each test starts
 * fresh.
 */
package app.ime.keyboard

import android.Manifest
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import app.dictionary.AiProvider
import app.dictionary.ApplyPreviewLambda
import app.dictionary.BundleStatus
import app.dictionary.ModelEndpointConfig
import app.dictionary.SaveModelConfigCoroutine
import com.weike.ime.ime.ImeHarness
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import stand.ModelApiServer

/**
 * Voice input on the running keyboard: the microphone is Robolectric's AudioRecord fed with the
 * UTF-8 bytes of a sentence (the stand-in server's recognizer reads them back as the transcript).
 */
@RunWith(RobolectricTestRunner::class)
class VoiceTest {
    private val server = ModelApiServer.start("test-key")
    private val ime = ImeHarness()
    private val service get() = ime.service

    /** Both endpoints on the stand-in server, history kept a week; saved off the main thread the keyboard's flows use. */
    @Before
    fun configure() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val settings = service.container.settings
        settings.secureStore.putString("asr_api_key", "test-key")
        settings.secureStore.putString("text_api_key", "test-key")
        val endpoint = ModelEndpointConfig(server.baseUrl(), "test-key", "mimo-a", AiProvider.CUSTOM)
        // The three saves run in this order inside one IO job, and the test goes on only once
        // ime.await sees that job complete. Every session below therefore starts with both
        // endpoints and the week-long history setting in place.
        val saved = CoroutineScope(Dispatchers.IO).launch {
            settings.save(SaveModelConfigCoroutine(settings, endpoint, AiProvider.CUSTOM, null))
            settings.save(ApplyPreviewLambda(settings, endpoint, AiProvider.CUSTOM, null))
            settings.applyBundleSelection(BundleStatus.WEEK)
        }
        ime.await(20_000) { saved.isCompleted }
    }

    @After
    fun close() {
        ime.close()
        server.close()
        // Removes the sentence source, so a later test that never calls speak gets the default
        // source again.
        ShadowAudioRecord.clearSource()
    }

    /** The microphone hears [text] once, then nothing. */
    private fun speak(text: String) {
        val bytes = text.toByteArray()
        var at = 0
        val source = object : ShadowAudioRecord.AudioRecordSource {
            // Hands out the sentence in chunks of at most size bytes; for example, the 18 bytes of
            // 今天天气很好 come back whole on a 4096-byte read. Every later read returns 0 after a 5 ms
            // pause, so the recorder gets no more data.
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, blocking: Boolean): Int {
                if (at >= bytes.size) return 0.also { Thread.sleep(5) }
                val n = minOf(size, bytes.size - at)
                System.arraycopy(bytes, at, data, offset, n)
                at += n
                return n
            }
        }
        ShadowAudioRecord.setSourceProvider { source }
    }

    /** Runs the main looper (and its clock up to the short typing delays) until [done]. */
    private fun awaitVoice(done: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 60_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out in ${service.voiceState}" }
            looper.idle()
            // Gives the time until the next queued main-looper task, on the same uptime clock. A
            // task due in 1 to 200 ms is reached by advancing the fake clock (a task 120 ms out
            // runs after idleFor of 120 ms). With no task, or a later one, the loop sleeps 10 ms
            // of real time so background work can proceed.
            val next = looper.nextScheduledTaskTime.toMillis() - SystemClock.uptimeMillis()
            if (next in 1..200) looper.idleFor(Duration.ofMillis(next)) else Thread.sleep(10)
        }
    }

    /** Speaks [text] between [start] and a press of 完成, then waits for the session's end. */
    private fun dictate(text: String, start: () -> Unit = { ime.press("talk") }) {
        speak(text)
        start()
        // Stops only once every byte of the sentence is buffered. UTF-8 uses 3 bytes per CJK
        // character, so 今天天气很好 needs 18, and the transcript covers the whole text.
        awaitVoice { service.audioBuffer.stream.size() == text.toByteArray().size }
        ime.press("talk")
        awaitVoice { service.activeVoiceMode == null }
    }

    private fun longPress(name: String) {
        val key = ime.view.keys.first { it.name == name }
        val now = SystemClock.uptimeMillis()
        ime.view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, key.rect.centerX(), key.rect.centerY(), 0))
        // Advancing the looper clock 500 ms between down and up lets the view's long-press
        // handling fire before the release.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        ime.view.dispatchTouchEvent(MotionEvent.obtain(now, now + 500, MotionEvent.ACTION_UP, key.rect.centerX(), key.rect.centerY(), 0))
        ime.idle()
    }

    /**
     * Reads the first column of the first row as a Long, so the query must return at least one row
     * holding a number.
     */
    private fun count(sql: String): Long = service.container.usageStats.database.openHelper.readableDatabase
        .query(sql).use { it.moveToFirst(); it.getLong(0) }

    @Test
    fun dictationCommitsTranscriptAndRecordsUsageAndHistory() {
        ime.press("voice")
        dictate("今天天气很好")
        assertEquals("今天天气很好", ime.text())
        dictate("明天见")
        assertEquals("今天天气很好明天见", ime.text())
        awaitVoice { count("SELECT COUNT(*) FROM input_history") == 2L }
        // 9 is the character count of both transcripts: 6 for 今天天气很好 plus 3 for 明天见.
        assertEquals(9L, count("SELECT dictationUnits FROM usage_stats"))
        assertTrue(count("SELECT dictationDurationMs FROM usage_stats") in 0..60_000)
    }

    @Test
    fun polishedDictationNumbersAnEnumeration() {
        ime.press("voice")
        dictate("今天要做三件事第一买菜第二做饭第三洗碗") { ime.press("polish") }
        assertEquals("今天要做三件事\n1. 买菜\n2. 做饭\n3. 洗碗。", ime.text())
    }

    @Test
    fun translationCommitsTranslationOrTranscriptWhenServerFails() {
        ime.press("voice")
        // A long press on talk starts the translating session, whose reply is committed with an
        // EN: prefix. With the text key broken, the second session still commits its plain
        // transcript after the first.
        dictate("你好世界") { longPress("talk") }
        assertEquals("EN: 你好世界", ime.text())
        service.container.settings.secureStore.putString("text_api_key", "wrong-key")
        dictate("再见") { longPress("talk") }
        assertEquals("EN: 你好世界再见", ime.text())
    }

    @Test
    fun askStreamsAnswerIntoPanelAndDismissClosesIt() {
        ime.await { KeyboardMode.ASK in service.visibleKeyboardModes }
        ime.press("ask")
        dictate("天为什么是蓝的")
        assertTrue(ime.view.answerVisible)
        assertEquals("回答：天为什么是蓝的", ime.view.answerText)
        assertEquals("", ime.text())
        ime.press("dismiss")
        assertFalse(ime.view.answerVisible)
    }

    @Test
    fun recordingOver90SecondsIsRefused() {
        // Without speak, the session runs past the recording limit and ends in an ErrorResult; the
        // cast throws if the state ends as anything else.
        ime.press("voice", "talk") // the default source hears silence as fast as it is read
        awaitVoice { service.activeVoiceMode == null }
        assertEquals("录音时间过长，请缩短到 90 秒以内", (service.voiceState as app.dictionary.ErrorResult).message)
        assertEquals("", ime.text())
    }
}
