/*
 * Starts Pinyin input in four steps. It refreshes language data, then loads the synced terms,
 * typing dictionary and learning into the Rime decoder on the IO dispatcher. It then applies the
 * current Chinese layout and finally prepares Jieba.
 */
package app.ime.keyboard

import android.util.Log
import com.weike.ime.ime.WeikeInputMethodService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PinyinEngineInitializer(private val ime: WeikeInputMethodService) {
    suspend operator fun invoke() {
        runCatching {
            ime.ensureLatestLanguageData()
            val decoder = ime.pinyinDecoder
            val terms = ime.lastSyncedTerms
            val typingDictionary = ime.lastSyncedTypingDictionary
            val learning = ime.lastPinyinLearning
            val rime = decoder as RimePinyinDecoder
            ime.pinyinReady = withContext(Dispatchers.IO) {
                rime.loadDictionaries(terms, typingDictionary, learning)
            }
            val layoutDecoder = ime.pinyinDecoder as RimePinyinDecoder
            val layout = ime.chineseKeyboardLayout
            layoutDecoder.runOnEngine { layoutDecoder.setLayout(layout) }
            ime.ensureJiebaReady()
        }.onFailure {
            ime.pinyinReady = false
            Log.e("WeikeIme", "Unable to start librime Pinyin", it)
        }
        // Renders after both success and failure, so the keyboard shows the resulting pinyinReady
        // value.
        ime.render()
    }
}
