package app.dictionary

/**
 * Haptic strength. value is the vibration amplitude (0 = off, -1 = the system default amplitude);
 * it is what the settings store and the "haptic" mirror keep.
 */
enum class DefaultOptions(@JvmField val value: Int) {
    NONE(0),
    SYSTEM(-1),
    WEAK(40),
    MEDIUM(100),
    STRONG(170),
    STRONGEST(255);

    companion object {
        @JvmField val VALUES: List<DefaultOptions> = entries.toList()
    }
}
