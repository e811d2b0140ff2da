/*
 * Saves learned pinyin-to-word pairs in the container's prediction learning store.
 */
package app.ime.keyboard

import com.weike.ime.ime.WeikeInputMethodService

internal class PredictionLearningRecorder(
    private val ime: WeikeInputMethodService,
    private val entries: List<Pair<String, String>>
) {
    suspend operator fun invoke() {
        // Pairs are recorded in list order, and each one gets a timestamp read at its own call.
        entries.forEach { (pinyin, word) ->
            ime.container.predictionLearning.recordLearning(pinyin, word, System.currentTimeMillis())
        }
    }
}
