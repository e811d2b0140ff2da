package app.dictionary

/** AI API vendor; iconName is a drawable name (null: the built-in provider icon). */
enum class AiProvider(@JvmField val displayName: String, @JvmField val iconName: String?) {
    CUSTOM("自定义", null),
    XIAOMI_MIMO("小米 MiMo", "vendor_xiaomi_mimo"),
    XIAOMI_MIMO_PLAN("小米 MiMo Token Plan", "vendor_xiaomi_mimo");

    companion object {
        @JvmField val VALUES: List<AiProvider> = entries.toList()
    }
}
