package app.ime.keyboard

import android.Manifest
import android.content.pm.PackageManager
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.util.Log
import app.dictionary.LexiconTerm
import app.dictionary.PracticeMode
import app.dictionary.PunctuationSetting
import app.dictionary.VoiceState
import app.ime.speech.AsrClient
import com.weike.ime.ime.WeikeInputMethodService
import java.io.ByteArrayOutputStream
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// The service's voice members: recording, recognition, polish,
// translation and the ask mode. VoiceDictationCoroutine runs a finished recording through them.

/** 16 kHz mono 16-bit PCM is 32,000 bytes a second; a recording is refused past 90 seconds. */
const val MAX_RECORDING_BYTES = 90 * 32_000

val WeikeInputMethodService.asrClient: AsrClient
    get() = AsrClient { container.settings.loadAsrEndpoint() }

/** Idle: starts recording in the current mode. Recording: finishes it. */
fun WeikeInputMethodService.toggleVoice() {
    if (activeVoiceMode != null) finishVoice() else startVoice(polish = false)
}

/** Idle: records a dictation that is polished when it ends. Recording: ends it, polished. */
fun WeikeInputMethodService.startPolishedVoice() {
    when {
        activeVoiceMode == null -> startVoice(polish = true)
        recorder is VoiceRecorder -> finishVoice(polish = true)
    }
}

/** Stops the microphone and runs the recording through recognition and its polish, translation or answer. */
fun WeikeInputMethodService.finishVoice(polish: Boolean = false) {
    val rec = takeRecorder() ?: return
    val translate = longPressTranslation && rec.mode == KeyboardMode.VOICE
    longPressTranslation = false
    render()
    serviceScope.launch {
        try {
            withContext(Dispatchers.IO) { rec.end() }
            voiceDictation(rec.sessionId, rec.mode, rec.mode == KeyboardMode.ASK, polish || rec.polish, rec.startedAt, translate)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w("WeikeIme", "Voice session failed", e)
            if (isCurrentVoiceSession(rec.sessionId, rec.mode)) voiceFailed("语音处理失败：${e.message}")
        }
    }
}

fun WeikeInputMethodService.cancelActiveVoiceSession() {
    voiceSessionId += 1
    releaseRecorder()
    longPressTranslation = false
    activeVoiceMode = null
    voiceState = VoiceState.Idle
    keyboard?.setPolishingStreamActive(false)
    render()
}

/** Closes the answer panel; an answer still streaming is dropped. */
fun WeikeInputMethodService.dismissAnswer() {
    keyboard?.let { it.answerVisible = false; it.answerText = ""; it.inputText = ""; it.setMode(0) }
    if (activeVoiceMode == KeyboardMode.ASK) cancelActiveVoiceSession()
    voiceState = VoiceState.Idle
    render()
}

/** The finished answer in the panel; the question and answer go into the input history. */
fun WeikeInputMethodService.showAnswer(question: String, text: String, sessionId: Long, mode: KeyboardMode) {
    if (!isCurrentVoiceSession(sessionId, mode)) return
    keyboard?.let { it.inputText = question; it.answerText = text; it.setPolishingStreamActive(false); it.setMode(12) }
    activeVoiceMode = null
    voiceState = VoiceState.Idle
    render()
    serviceScope.launch { recordHistoryTask(PracticeMode.QUESTION, text, question) }
}

/** Types [text] into the field (at once when [instant]) and records the dictation, then ends the session. */
suspend fun WeikeInputMethodService.commitResult(
    text: String, sessionId: Long, mode: KeyboardMode, instant: Boolean, practice: PracticeMode?, startTime: Long,
) {
    if (!isCurrentVoiceSession(sessionId, mode)) return
    val connection = currentInputConnection ?: return cancelActiveVoiceSession()
    typeText(sessionId, mode, connection, instant, text, practice, startTime)
    if (sessionId != voiceSessionId) return
    activeVoiceMode = null
    voiceState = VoiceState.Idle
    keyboard?.setPolishingStreamActive(false)
    render()
}

private val asciiPunctuation = Regex("(?<!\\d)[,.?!:;]|[,.?!:;](?!\\d)")
private val allPunctuation = Regex("[，。？！、：；…]+|(?<!\\d)[,.?!:;]+|[,.?!:;]+(?!\\d)")
private val fullWidth = mapOf(',' to "，", '.' to "。", '?' to "？", '!' to "！", ':' to "：", ';' to "；")

/** SMART keeps the text; FULL_WIDTH makes ASCII punctuation full-width; NONE puts spaces for punctuation. */
fun WeikeInputMethodService.applyPunctuationPreference(text: String, setting: PunctuationSetting): String = when (setting) {
    PunctuationSetting.FULL_WIDTH -> asciiPunctuation.replace(text) { fullWidth.getValue(it.value[0]) }
    PunctuationSetting.NONE -> allPunctuation.replace(text, " ").lines().joinToString("\n") { it.replace(Regex("[ \\t]+"), " ").trim() }.trim()
    else -> text
}

private val spokenNoise = Regex("嗯|呃|那个那个|就是说|(\\S{2,})\\1")

/** A long transcript, or one with fillers or repeated words, is worth the network polish. */
fun WeikeInputMethodService.shouldUseDeepPolish(text: String): Boolean = countInputUnits(text) >= 20 || spokenNoise.containsMatchIn(text)

suspend fun WeikeInputMethodService.speechRecognize(sessionId: Long, mode: KeyboardMode, audio: ByteArray): Result<String> =
    TranscribeAudioTask(this, sessionId, mode, audio)()

/** [fastPath] is the ask mode: the transcript is a question to answer; [deepEnabled] asks for formal wording. */
suspend fun WeikeInputMethodService.deepPolish(
    sessionId: Long, mode: KeyboardMode, fastPath: Boolean, raw: String, useNetworkPolish: Boolean,
    punctuationSetting: PunctuationSetting, candidates: List<LexiconTerm>, deepEnabled: Boolean, preferConcise: Boolean,
): VoiceResult = PolishTextTask(this, sessionId, mode, fastPath, raw, useNetworkPolish, punctuationSetting,
    candidates.map { it.term }, deepEnabled, preferConcise)()

/** Streams the model's answer into the answer panel; a failure is an error result. */
suspend fun WeikeInputMethodService.answerQuestion(question: String, sessionId: Long, mode: KeyboardMode): VoiceResult {
    val answer = StringBuilder()
    val collector = VoiceTextCollector(this, sessionId, mode, answer, Ref.BooleanRef(), question)
    keyboard?.let { it.inputText = question; it.answerText = ""; it.setMode(12) }
    render()
    return try {
        polisher.answer(question).collect { chunk ->
            collector.emit(chunk)
            WeikeInputMethodService.onTextResult(this, sessionId, mode, answer.toString())
        }
        VoiceAnswerResult(question, answer.toString().trim())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Log.w("WeikeIme", "Answer failed", e)
        keyboard?.let { it.answerVisible = false; it.setMode(0) }
        VoiceErrorResult("问答失败：${e.message ?: "网络不可用"}")
    }
}

suspend fun WeikeInputMethodService.persistHistory(mode: PracticeMode, output: String) = recordHistoryTask(mode, output, "")

suspend fun WeikeInputMethodService.persistDictation(mode: PracticeMode, text: String, startedAt: Long) =
    persistHistoryTask(mode, text, startedAt)

private fun WeikeInputMethodService.startVoice(polish: Boolean) {
    if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
        return voiceFailed("请先在维刻设置里允许使用麦克风")
    }
    releaseRecorder()
    voiceSessionId += 1
    val rec = runCatching { VoiceRecorder(this, voiceSessionId, mode, polish) }.getOrNull()
    synchronized(audioBuffer.lock) {
        audioBuffer.stream = ByteArrayOutputStream()
        audioBuffer.tooLong = false
        recorder = rec
    }
    activeVoiceMode = mode
    voiceState = VoiceState.Idle
    keyboard?.setPolishingStreamActive(false)
    if (rec == null || !rec.begin()) {
        cancelActiveVoiceSession()
        return voiceFailed("无法启动录音，请检查麦克风")
    }
    render()
}

private fun WeikeInputMethodService.voiceFailed(message: String) {
    activeVoiceMode = null
    voiceState = VoiceState(message = message)
    render()
}

/** Takes the recorder from the service; its thread stops adding to the audio buffer. */
private fun WeikeInputMethodService.takeRecorder(): VoiceRecorder? = synchronized(audioBuffer.lock) {
    (recorder as? VoiceRecorder).also { recorder = null }
}

private fun WeikeInputMethodService.releaseRecorder() {
    val rec = takeRecorder() ?: return
    serviceScope.launch(Dispatchers.IO) { rec.end() }
}

/**
 * The microphone of one voice session: 16 kHz mono 16-bit PCM, read on its own thread into the
 * service's audioBuffer while it is the service's recorder. Past 90 seconds it marks the buffer too
 * long and finishes the session, which VoiceDictation then refuses.
 */
class VoiceRecorder(
    private val service: WeikeInputMethodService,
    @JvmField val sessionId: Long,
    @JvmField val mode: KeyboardMode,
    @JvmField val polish: Boolean,
) : AudioRecord(MediaRecorder.AudioSource.VOICE_RECOGNITION, 16_000, AudioFormat.CHANNEL_IN_MONO,
    AudioFormat.ENCODING_PCM_16BIT, maxOf(6_400, AudioRecord.getMinBufferSize(16_000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT))) {
    @JvmField val startedAt = System.currentTimeMillis()
    private val reader = Thread(::readAudio, "WeikeVoiceRecorder")

    /** Starts the microphone and the reading thread; false when the microphone can't be had. */
    fun begin(): Boolean {
        if (state != STATE_INITIALIZED) return false
        runCatching { startRecording() }
        if (recordingState != RECORDSTATE_RECORDING) return false
        reader.start()
        return true
    }

    /** Stops the microphone, waits for the last read and frees it. */
    fun end() {
        runCatching { stop() }
        if (Thread.currentThread() !== reader && reader.isAlive) reader.join()
        release()
    }

    private fun readAudio() {
        val chunk = ByteArray(3_200)
        while (recordingState == RECORDSTATE_RECORDING) {
            val count = read(chunk, 0, chunk.size)
            if (count < 0) {
                if (recordingState == RECORDSTATE_RECORDING) service.serviceScope.launch(block = @Suppress("UNCHECKED_CAST")
                    (StopVoiceSessionCoroutine(service, "录音失败，请重试", sessionId, mode, null) as suspend CoroutineScope.() -> Unit))
                return
            }
            val full = synchronized(service.audioBuffer.lock) {
                if (service.recorder !== this) return
                val buffer = service.audioBuffer
                buffer.tooLong = buffer.stream.size() + count > MAX_RECORDING_BYTES
                if (!buffer.tooLong) buffer.stream.write(chunk, 0, count)
                buffer.tooLong
            }
            if (full) {
                service.serviceScope.launch { if (service.recorder === this@VoiceRecorder) service.finishVoice() }
                return
            }
        }
    }
}
