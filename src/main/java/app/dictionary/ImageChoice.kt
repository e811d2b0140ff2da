package app.dictionary

/** Keyboard logo: the built-in one, or the user's own images. */
enum class ImageChoice(@JvmField val label: String) {
    VERTICK("维刻"),
    CUSTOM("自定义");

    companion object {
        @JvmField val VALUES: List<ImageChoice> = entries.toList()
    }
}
