package app.dictionary

/** Punctuation rule for dictation and polish results. */
enum class PunctuationSetting(@JvmField val label: String) {
    SMART("智能"),
    FULL_WIDTH("全角"),
    NONE("无标点");

    companion object {
        @JvmField val VALUES: List<PunctuationSetting> = entries.toList()
    }
}

typealias CandidateItem = PunctuationSetting
