package app.dictionary

/** Main Chinese keyboard; schema is the Rime schema it selects. */
enum class ChineseLayout(@JvmField val label: String, @JvmField val schema: String) {
    FULL("26 键", "weike_pinyin"),
    NINE_KEY("九宫格", "weike_t9"),
}
