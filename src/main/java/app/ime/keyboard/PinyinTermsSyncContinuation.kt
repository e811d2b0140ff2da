/*
 * Pushes the last synced terms and typing dictionary into the Pinyin decoder on the IO dispatcher.
 * Any failure is logged under "WeikeIme" instead of being thrown.
 */
package app.ime.keyboard

import android.util.Log
import com.weike.ime.ime.WeikeInputMethodService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun WeikeInputMethodService.updatePinyinTerms() {
  runCatching {
    // The fields are read into locals before the dispatcher switch.
    val decoder = pinyinDecoder
    val terms = lastSyncedTerms
    val typingDictionary = lastSyncedTypingDictionary
    withContext(Dispatchers.IO) {
      decoder.syncPinyinTerms(terms, typingDictionary)
    }
  }.onFailure { error ->
    Log.e("WeikeIme", "Unable to update local Pinyin terms", error)
  }
}
