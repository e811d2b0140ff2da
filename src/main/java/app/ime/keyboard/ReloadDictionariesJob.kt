/*
 * Loads terms, typing dictionary and top Pinyin learning, rebuilds the English dictionary on the
 * Default dispatcher, requests the Pinyin engine, then follows the term stream into
 * lastSyncedTerms.
 */
package app.ime.keyboard

import app.dictionary.LearningQueries
import com.weike.ime.ime.WeikeInputMethodService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun WeikeInputMethodService.reloadDictionaries() {
    lastSyncedTerms = container.repository.loadTerms().map { it.toTermEntity() }
    lastSyncedTypingDictionary = container.typingDictionaryRepository.loadTypingDictionary()
    lastPinyinLearning = LearningQueries.loadTopLearning(container.learningRepository)
    val englishRows = container.englishLearningRepository.loadAll()
    // Held in a local so the rebuild uses the value loaded above.
    val typingDictionary = lastSyncedTypingDictionary
    withContext(Dispatchers.Default) {
        EnglishDictionary.rebuild(this@reloadDictionaries, englishRows, typingDictionary)
    }
    requestPinyinEngine()
    container.repository.streamTerms().collect { list ->
        lastSyncedTerms = list.map { it.toTermEntity() }
    }
}
