package app.ime.keyboard

import com.weike.ime.ime.WeikeInputMethodService

/**
 * Each invoke sends a new query with the given contexts, unchanged.
 */
internal class PredictionLearningQuery(
    private val service: WeikeInputMethodService,
    private val contexts: List<String>
) {
    // Most used, then most recently used, learning rows for the given contexts; at most 96.
    suspend operator fun invoke() = service.container.predictionLearning.predictionLearningFor(
        contexts,
        96
    )
}
