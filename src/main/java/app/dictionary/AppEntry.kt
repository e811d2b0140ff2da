package app.dictionary

/** Writing style of the AI polish for one app; RAW leaves the text as dictated. */
enum class AppEntry(@JvmField val label: String) {
    NATURAL("自然"),
    FORMAL("正式"),
    CHAT("聊天"),
    RAW("原文");

    companion object {
        @JvmField val VALUES: List<AppEntry> = entries.toList()
    }
}
