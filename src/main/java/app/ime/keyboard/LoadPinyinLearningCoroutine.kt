/*
 * Records a pinyin phrase with the current timestamp, then reloads the cached top learning
 * entries.
 */
package app.ime.keyboard

import app.dictionary.LearningQueries
import com.weike.ime.ime.WeikeInputMethodService

internal suspend fun WeikeInputMethodService.rememberPinyinPhrase(text: String) {
    container.pinyinLearning.rememberPhrase(text, System.currentTimeMillis())
    lastPinyinLearning = LearningQueries.loadTopLearning(container.pinyinLearning)
}
