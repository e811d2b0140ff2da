/*
 * Loads the pinyin dictionaries from the last synced terms, typing dictionary and learning data,
 * then preloads jieba, both on the Default dispatcher.
 */
package app.ime.keyboard

import com.weike.ime.ime.WeikeInputMethodService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal suspend fun WeikeInputMethodService.preloadEnginesTask() {
    // Both loads happen inside one languageEngineMutex hold, so other holders of that lock wait
    // until both have finished.
    languageEngineMutex.withLock {
        withContext(Dispatchers.Default) { pinyinDecoder.loadDictionaries(lastSyncedTerms, lastSyncedTypingDictionary, lastPinyinLearning) }
        withContext(Dispatchers.Default) { jieba.preloadJieba() }
    }
}
