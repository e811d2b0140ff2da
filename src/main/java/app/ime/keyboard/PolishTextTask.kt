/*
 * Turns a raw voice transcript into the text to insert, and sends questions to answerQuestion
 * instead. With usePolisher, chunks from polisher.stream are joined; if that fails it falls back
 * to polisher.polish and then to the raw text. Without usePolisher, polishFast is tried before
 * localPolishFallback. Either result goes through EnumerationFixer against the raw text and then
 * through the punctuation preference. ensureVoiceSession is called before any work and again for
 * every streamed chunk.
 */
package app.ime.keyboard

import android.util.Log
import app.dictionary.PunctuationSetting
import text.EnumerationFixer
import com.weike.ime.ime.WeikeInputMethodService
import kotlinx.coroutines.CancellationException

internal class PolishTextTask(
    private val service: WeikeInputMethodService,
    private val sessionId: Long,
    private val session: VoiceSession,
    private val isQuestion: Boolean,
    private val rawText: String,
    private val usePolisher: Boolean,
    private val punctuationPref: PunctuationSetting,
    private val contextTokens: List<String>,
    private val preferFormal: Boolean,
    private val preferConcise: Boolean
) {
    suspend operator fun invoke(): VoiceResult {
        service.ensureVoiceSession(sessionId, session)
        if (isQuestion) return service.answerQuestion(rawText, sessionId, session)
        val polished = if (usePolisher) {
            try {
                val streamed = StringBuilder()
                var started = false
                service.polisher.stream(
                    transcript = rawText,
                    style = service.style,
                    punctuation = punctuationPref,
                    contextTokens = contextTokens,
                    formal = preferFormal,
                    concise = preferConcise
                ).collect { chunk ->
                    service.ensureVoiceSession(sessionId, session)
                    streamed.append(chunk)
                    // Only the first chunk turns the keyboard's streaming indicator on.
                    if (!started) {
                        started = true
                        service.keyboard?.setPolishingStreamActive(true)
                    }
                }
                val streamedText = streamed.toString().trim()
                // Output made only of spaces and newlines trims to empty, so the raw transcript is
                // used instead.
                if (streamedText.isBlank()) rawText else streamedText
            } catch (cancellation: CancellationException) {
                throw cancellation
            } catch (throwable: Throwable) {
                Log.w("WeikeIme", "Polishing stream failed; falling back to standard request", throwable)
                // The stream may have started before it failed, so the indicator is turned off
                // before the non-streaming request.
                service.keyboard?.setPolishingStreamActive(false)
                service.polisher.polish(
                    rawText,
                    service.style,
                    punctuationPref,
                    contextTokens,
                    preferFormal,
                    preferConcise
                ).onFailure { fallbackFailure ->
                    Log.w("WeikeIme", "Standard polishing request failed; inserting raw transcription", fallbackFailure)
                }.getOrDefault(rawText)
            }
        } else {
            service.polisher.polishFast(
                rawText,
                service.style,
                punctuationPref,
                contextTokens
            ).getOrElse { throwable ->
                Log.w("WeikeIme", "Fast polishing failed; inserting local fallback", throwable)
                service.localPolishFallback(rawText)
            }
        }
        val fixed = EnumerationFixer.fixEnumeration(rawText, polished)
        // The second argument is true only when the fast path ran, that is when usePolisher was
        // false.
        return VoiceTextResult(service.applyPunctuationPreference(fixed, punctuationPref), !usePolisher)
    }
}
