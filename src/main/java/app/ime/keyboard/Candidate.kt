package app.ime.keyboard

/** Where a next-word prediction came from. */
enum class CandidateSource { BASE, ENHANCED, TEMPLATE, LEARNED }

/**
 * A next-word prediction; higher [score] ranks first. [spaced] means a space goes before the text
 * when it follows a Latin word.
 */
data class Candidate(
    @JvmField val text: String,
    @JvmField val source: CandidateSource,
    @JvmField val score: Double,
    @JvmField val spaced: Boolean,
)
