/*
 * Builds at most six suggestions from the normalized input segments. Each segment looks up base
 * entries, enhanced entries when enabled, and template entries, with the first segment scored far
 * higher. Learned pairs whose context matches a segment are added, and fixed completions follow
 * certain first segments. The pool is then filtered through ResponseTransformer, deduplicated
 * case-insensitively and sorted with KeyComparator.
 */
package app.ime.keyboard

import app.ime.action.KeyComparator
import app.ime.action.ResponseTransformer
import kotlin.math.ln
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 为输入片段生成候选词并排序
 */
internal class CandidateRanker(
    private val engine: Predictor,
    private val segments: List<String>,
    private val learned: List<app.dictionary.PredictionLearning>,
    private val enhanced: Boolean
) {
    suspend fun run(): List<Candidate> {
        withContext(Dispatchers.Default) {
            PredictorWarmup(engine)
        }
        val normalized = Predictor.normalize(segments)
        // This early return happens after the warmup has already run.
        if (normalized.isEmpty()) return emptyList()
        val candidates = mutableListOf<Candidate>()
        normalized.forEachIndexed { index, segment ->
            val distanceBoost = if (index == 0) 4_000_000.0 else 200_000.0

            engine.baseIndex[segment].orEmpty().forEach { entry ->
                candidates += Predictor.newCandidate(
                    engine,
                    entry.text,
                    CandidateSource.BASE,
                    distanceBoost + entry.weight
                )
            }

            if (enhanced) {
                engine.enhancedIndex[segment].orEmpty().forEach { entry ->
                    candidates += Predictor.newCandidate(
                        engine,
                        entry.text,
                        CandidateSource.ENHANCED,
                        distanceBoost + 15_000 + entry.weight
                    )
                }
            }

            // Earlier template ranks score higher: rank 2 in the first segment gives 4_000_000 +
            // 500_000 - 200 = 4_499_800.
            Predictor.templateIndex[segment].orEmpty().forEachIndexed { rank, text ->
                candidates += Predictor.newCandidate(
                    engine,
                    text,
                    CandidateSource.TEMPLATE,
                    distanceBoost + 500_000 - rank * 100.0
                )
            }
        }

        learned.forEach { item ->
            val index = normalized.indexOf(item.context)
            // indexOf picks the first matching segment, and items with an absent context or an
            // unsupported target are skipped.
            if (index < 0 || !Predictor.isSupported(engine, item.target)) return@forEach
            val distanceBoost = if (index == 0) 5_000_000.0 else 300_000.0
            // With useCount 9 in the first segment, the usage term is ln(10) × 100_000 ≈ 230_259,
            // giving about 5_230_259 before the lastUsedAt term.
            candidates += Predictor.newCandidate(
                engine = engine,
                text = item.target,
                source = CandidateSource.LEARNED,
                score = distanceBoost + ln(item.useCount + 1.0) * 100_000.0 + item.lastUsedAt / 100_000_000_000.0
            )
        }

        // This matches the raw, lowercased first segment rather than the normalized list.
        val first = segments.firstOrNull().orEmpty().lowercase()
        candidates += when (first) {
            "@" -> listOf(
                Candidate("qq.com", CandidateSource.TEMPLATE, 850_000.0, false),
                Candidate("gmail.com", CandidateSource.TEMPLATE, 840_000.0, false)
            )

            "http" -> listOf(Candidate("s://", CandidateSource.TEMPLATE, 900_000.0, false))
            "https" -> listOf(Candidate("://", CandidateSource.TEMPLATE, 900_000.0, false))
            else -> emptyList()
        }

        // Candidates whose text differs only in case collapse to the copy with the highest score
        // before sorting.
        return (
            candidates
                .asSequence()
                .filter { ResponseTransformer(1, engine)(it) as Boolean }
                .groupBy { it.text.lowercase() }
                .map { (_, values) -> values.maxBy(Candidate::score) }
                .sortedWith(
                    KeyComparator(
                        4
                    )
                )
                .take(6)
        )
    }
}
