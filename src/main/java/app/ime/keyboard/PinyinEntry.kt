package app.ime.keyboard

/** An engine candidate and its place in the engine's order, before the learning re-rank. */
data class PinyinEntry(@JvmField val text: String, @JvmField val index: Int)
