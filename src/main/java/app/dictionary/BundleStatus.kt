package app.dictionary

/** How long input history is kept; history older than now - durationMs is pruned. NEVER keeps none. */
enum class BundleStatus(@JvmField val label: String, @JvmField val durationMs: Long) {
    NEVER("从不", 0L),
    DAY("1 天", 86_400_000L),
    WEEK("7 天", 7 * 86_400_000L),
    MONTH("30 天", 30 * 86_400_000L),
    FOREVER("永久", Long.MAX_VALUE);

    companion object {
        @JvmField val VALUES: List<BundleStatus> = entries.toList()
    }
}

typealias PresetState = BundleStatus
