package app.ime.keyboard

/**
 * The engine's composition after a change: the keys typed ([input]), the preedit shown ([preedit],
 * e.g. "ni hao"), the candidates in display order, and the text the engine committed, if any.
 */
data class PinyinState(
    @JvmField val input: String,
    @JvmField val preedit: String,
    @JvmField val candidates: List<PinyinCandidate>,
    @JvmField val commitText: String?,
)
