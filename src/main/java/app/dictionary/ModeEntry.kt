package app.dictionary

/** A keyboard mode that can be shown or hidden and ordered in the settings (names match KeyboardMode). */
enum class ModeEntry(@JvmField val label: String) {
    VOICE("语音"),
    ASK("问答"),
    PINYIN("中文"),
    ENGLISH("英文"),
    CLIPBOARD("剪贴板");

    companion object {
        @JvmField val VALUES: List<ModeEntry> = entries.toList()
    }
}
