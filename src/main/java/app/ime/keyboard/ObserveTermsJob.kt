/*
 * For each emitted term list, stores it as term entities in lastSyncedTerms, then requests the
 * Pinyin engine.
 */
package app.ime.keyboard

import com.weike.ime.ime.WeikeInputMethodService

internal suspend fun WeikeInputMethodService.observeTerms() {
    container.lexicon.streamTerms().collect { terms ->
        lastSyncedTerms = terms.map { it.toTermEntity() }
        requestPinyinEngine()
    }
}
