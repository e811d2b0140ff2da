package app.ime.keyboard

import java.text.CollationKey
import java.text.Collator
import java.util.Locale

/** Sort keys that order Chinese text by pinyin (Latin text alphabetically, before it). */
object PinyinSorter {
    private val collator = Collator.getInstance(Locale.CHINA)

    @JvmStatic
    fun key(text: String): CollationKey = synchronized(collator) { collator.getCollationKey(text) }
}
