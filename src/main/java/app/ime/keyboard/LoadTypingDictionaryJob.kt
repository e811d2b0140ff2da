/*
 * Stores each typing dictionary list the repository streams in lastSyncedTypingDictionary,
 * replacing the previous list.
 */
package app.ime.keyboard

import com.weike.ime.ime.WeikeInputMethodService

internal suspend fun WeikeInputMethodService.loadTypingDictionary() {
    container.typingDictionaryRepository.streamTypingDictionary().collect { list ->
        lastSyncedTypingDictionary = list
    }
}
