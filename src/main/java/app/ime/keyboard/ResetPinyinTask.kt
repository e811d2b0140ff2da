/*
 * Cancels any pending engine load, then unloads the offline dictionary and clears all pinyin state
 * under pinyinMutex. After that it requests the pinyin engine again and redraws.
 */
package app.ime.keyboard

import com.weike.ime.ime.WeikeInputMethodService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal suspend fun WeikeInputMethodService.resetPinyinTask() {
    engineLoadJob?.cancel()
    pinyinMutex.withLock {
        withContext(Dispatchers.Default) { pinyinDecoder.unloadOfflineDictionaryTask() }
        pinyinReady = false
        pinyinBuffer = ""
        pinyinRawBuffer = ""
        pinyinCandidates = emptyList()
        // Empties the composing text so the editor matches the cleared buffers.
        updateComposingText("")
    }
    requestPinyinEngine()
    render()
}
