package app.dictionary

/** Mode the keyboard opens in: the last used one, or a fixed mode (same names as ModeEntry). */
enum class StartMode(@JvmField val label: String) {
    LAST_USED("上次使用"),
    VOICE(ModeEntry.VOICE.label),
    ASK(ModeEntry.ASK.label),
    PINYIN(ModeEntry.PINYIN.label),
    ENGLISH(ModeEntry.ENGLISH.label),
    CLIPBOARD(ModeEntry.CLIPBOARD.label);

    companion object {
        @JvmField val VALUES: List<StartMode> = entries.toList()
    }
}

typealias CandidateLayout = StartMode
typealias InputMode = StartMode
