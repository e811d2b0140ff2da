package app.ime.keyboard

/**
 * One commit request for the pinyin composition: with [commitText] the [text] goes into the field as
 * it is; otherwise [sourceText] is fed to the engine as keys, and [text] is committed only when the
 * engine commits nothing.
 */
data class PinyinInput(
    @JvmField val commitText: Boolean,
    @JvmField val text: String,
    @JvmField val sourceText: String,
)
