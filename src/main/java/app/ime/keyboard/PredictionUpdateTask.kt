/*
 * Refreshes next-word suggestions. engine.predict tokenizes inputText on the Default dispatcher,
 * and the last two tokens become the context. When learning is on, transitions into the new tokens
 * are stored on the IO dispatcher. Candidates from predictNext and the learned lookups are then
 * ranked and shown only if this request is still current.
 */
package app.ime.keyboard

import android.view.inputmethod.InputConnection
import app.dictionary.DictionaryManager
import com.weike.ime.ime.WeikeInputMethodService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PredictionUpdateTask(
    private val service: WeikeInputMethodService,
    private val inputText: String,
    private val requestId: Long,
    private val connection: InputConnection?
) {
    suspend operator fun invoke() {
        service.ensureJiebaReady()
        val engine = service.predictionEngine
        val fallback = withContext(Dispatchers.Default) {
            engine.predict(inputText)
        }
        // With no tokens, the context, learning and candidates all stay as they were.
        if (fallback.isEmpty()) return
        val retained = service.predictionContextTokens
        // The last two of the retained context and the new tokens, e.g. [a, b] + [c] gives [b, c].
        val pendingTokens = (retained + fallback).takeLast(2)
        if (service.predictionLearningEnabled) {
            // Pairs ending in a new token: previous token -> token, and
            // the two previous tokens joined by U+001F -> token.
            val transitions: List<Pair<String, String>> = if (fallback.isEmpty()) {
                emptyList()
            } else {
                val tokens = (retained + fallback).takeLast(retained.size + fallback.size)
                // Index of the first new token. For example, retained [a, b] and fallback [c, d]
                // give 2, which yields (b, c), (a+b, c), (c, d) and (b+c, d), where + is U+001F.
                val firstNew = (tokens.size - fallback.size).coerceAtLeast(0)
                buildList {
                    // Starting at 1 keeps index - 1 in range when there is no retained context, so
                    // [x, y] alone yields only (x, y).
                    for (index in maxOf(1, firstNew) until tokens.size) {
                        add(tokens[index - 1] to tokens[index])
                        if (index >= 2) {
                            add("${tokens[index - 2]}\u001f${tokens[index - 1]}" to tokens[index])
                        }
                    }
                }
            }
            withContext(Dispatchers.IO) {
                service.learnPredictionTransitions(transitions)
            }
        }
        // Stored before the staleness check, so the context advances even when the candidates
        // below are discarded.
        service.predictionContextTokens = pendingTokens
        val nextCandidates = engine.predictNext(pendingTokens)
        var learned: List<app.dictionary.PredictionLearning> = emptyList()
        if (service.predictionLearningEnabled && nextCandidates.isNotEmpty()) {
            learned = withContext(Dispatchers.IO) {
                service.lookupLearnedPredictions(nextCandidates)
            }
        }
        val rankingEngine = service.predictionEngine
        val useMemory = DictionaryManager(service).isEnabled()
        val ranked = withContext(Dispatchers.Default) {
            rankingEngine.rankCandidates(pendingTokens, learned, useMemory)
        }
        // Stale results are dropped on a newer request, a changed connection, a sensitive field,
        // or pending Pinyin or English text.
        if (
            requestId == service.predictionRequestId &&
            connection === service.currentInputConnection &&
            !service.sensitiveField &&
            service.pinyinRawBuffer.isBlank() &&
            service.englishBuffer.isBlank()
        ) {
            service.predictionCandidates = ranked
            service.render()
        }
    }
}
