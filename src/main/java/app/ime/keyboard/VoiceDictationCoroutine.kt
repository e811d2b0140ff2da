/*
 * Turns one recorded voice session into committed text or a shown answer. It drains the shared
 * audio buffer and runs speech recognition with an 8-second limit. The result is committed raw,
 * translated, or polished, depending on fastPath, polish and useTranslation. The session and mode
 * are rechecked between the slow steps. Visible failures clear activeVoiceMode, set a VoiceState
 * message and call render.
 */
package app.ime.keyboard

import android.util.Log
import app.dictionary.PracticeMode
import app.dictionary.VoiceState
import com.weike.ime.ime.WeikeInputMethodService
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.first
import text.EnumerationFixer
import text.JiebaMode

internal suspend fun WeikeInputMethodService.voiceDictation(
    sessionId: Long,
    mode: KeyboardMode,
    fastPath: Boolean,
    polish: Boolean,
    startTime: Long,
    useTranslation: Boolean
) {
    ensureVoiceSession(sessionId, mode)
    val bytes: ByteArray
    val tooLong: Boolean
    // Drain the recorded audio and reset the buffer atomically
    synchronized(audioBuffer.lock) {
        bytes = audioBuffer.stream.toByteArray()
        tooLong = audioBuffer.tooLong
        audioBuffer.stream = ByteArrayOutputStream()
        audioBuffer.tooLong = false
    }
    // Over-long recordings are rejected before any recognition request is made.
    if (tooLong) {
        activeVoiceMode = null
        voiceState = VoiceState(message = "录音时间过长，请缩短到 90 秒以内")
        render()
        return
    }
    // An empty recording reports an error only while this session is current; otherwise it returns
    // silently.
    if (bytes.isEmpty()) {
        if (!isCurrentVoiceSession(sessionId, mode)) return
        activeVoiceMode = null
        voiceState = VoiceState(message = "没有采集到语音，请重试")
        render()
        return
    }
    // The fast path uses the in-memory punctuation value instead of reading the settings flow.
    val punctuationPrefs = if (fastPath) punctuation else container.settings.punctuation.first()
    // A timeout gives null, which becomes a failure so that it uses the same error message path as
    // a failed request.
    val speech = withTimeoutOrNull(8_000L) { speechRecognize(sessionId, mode, bytes) }
        ?: Result.failure(IllegalStateException("语音识别超时，请重试"))
    ensureVoiceSession(sessionId, mode)
    speech.exceptionOrNull()?.let { error ->
        activeVoiceMode = null
        voiceState = VoiceState(message = "MiMo 语音识别失败：${error.message ?: "网络不可用"}")
        render()
        return
    }
    val raw = speech.getOrThrow().trim()
    if (raw.isBlank()) {
        activeVoiceMode = null
        voiceState = VoiceState(message = "没有识别到语音，请重试")
        render()
        return
    }
    rawTranscript = raw
    // With no fast path, polish or translation, the trimmed transcript is committed with the
    // punctuation preference applied.
    if (!fastPath && !polish && !useTranslation) {
        commitResult(applyPunctuationPreference(raw, punctuationPrefs), sessionId, mode, true, PracticeMode.DICTATION, startTime)
        return
    }

    if (useTranslation) {
        // A translation failure or timeout falls back to inserting the raw transcript, still
        // recorded as TRANSLATION.
        val translated = withTimeoutOrNull(8_000L) { translateText(raw, sessionId, mode) }
        translated?.onFailure { error -> Log.w("WeikeIme", "Translation failed; inserting transcription", error) }
        commitResult(translated?.getOrNull() ?: raw, sessionId, mode, true, PracticeMode.TRANSLATION, startTime)
        return
    }

    // The fast path skips lexicon candidates and jieba keyword extraction, so both stay empty.
    val prefix = if (fastPath) emptyList() else container.lexicon.loadCandidates()
    if (!fastPath) ensureJiebaReady()
    val changedTokens = if (fastPath) emptySet() else withContext(Dispatchers.Default) {
        jiebaSearch(raw, jieba, JiebaMode.SEARCH).filter { it.isKeyword }.map { it.word }.toSet()
    }
    val candidates = prefix.sortedWith(SortComparator(5, changedTokens))
    val deepEnabled = if (fastPath) false else container.settings.expressionFlow.first()
    val hasEnumeration = EnumerationFixer.hasEnumeration(raw)
    // Enumerations always prefer concise output. Otherwise it needs expression flow enabled and an
    // ambiguous transcript. Example: not fastPath, no enumeration and deepEnabled true gives
    // jieba.isAmbiguous(raw).
    val preferConcise = when {
        fastPath -> false
        hasEnumeration -> true
        !deepEnabled -> false
        else -> jieba.isAmbiguous(raw)
    }
    // Network polish runs for enumerations, or when deep polish is enabled and shouldUseDeepPolish
    // agrees.
    val useNetworkPolish = !fastPath && (hasEnumeration || (deepEnabled && shouldUseDeepPolish(raw)))
    val timeout = when {
        fastPath -> 18_000L
        useNetworkPolish -> 8_000L
        else -> 3_500L
    }
    val deep = withTimeoutOrNull(timeout) { deepPolish(sessionId, mode, fastPath, raw, useNetworkPolish, punctuationPrefs, candidates, deepEnabled, preferConcise) }
    // A result that arrives after a newer session started is dropped without changing any state.
    if (!isCurrentVoiceSession(sessionId, mode)) return
    when (deep) {
        null -> {
            // On a timeout in VOICE mode, a local polish with enumeration repair is committed
            // instead; other modes go to handleVoiceTimeout.
            if (mode == KeyboardMode.VOICE && rawTranscript.isNotBlank()) {
                val corrected = EnumerationFixer.fixEnumeration(rawTranscript, localPolishFallback(rawTranscript))
                commitResult(applyPunctuationPreference(corrected, punctuationPrefs), sessionId, mode, true, if (polish) PracticeMode.POLISH else PracticeMode.DICTATION, startTime)
            } else handleVoiceTimeout(sessionId, mode)
        }
        is VoiceTextResult -> if (mode == KeyboardMode.VOICE) {
            commitResult(deep.text, sessionId, mode, deep.instant, if (polish) PracticeMode.POLISH else PracticeMode.DICTATION, startTime)
        }
        is VoiceAnswerResult -> if (mode == KeyboardMode.ASK) showAnswer(deep.question, deep.text, sessionId, mode)
        is VoiceErrorResult -> {
            activeVoiceMode = null
            voiceState = VoiceState(message = deep.message)
            render()
        }
    }
}
