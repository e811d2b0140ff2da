package app.dictionary

/** Mode the keyboard opens in: the last used one, or a fixed mode (same names as ModeEntry). */
enum class StartMode(@JvmField val label: String) {
    LAST_USED("上次使用"),
    VOICE("语音"),
    ASK("问答"),
    PINYIN("中文"),
    ENGLISH("英文"),
    CLIPBOARD("剪贴板");

    companion object {
        @JvmField val VALUES: List<StartMode> = entries.toList()
    }
}

typealias CandidateLayout = StartMode
typealias InputMode = StartMode
