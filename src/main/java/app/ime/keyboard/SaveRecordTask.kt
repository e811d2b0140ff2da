/*
 * Stores one EnglishLearning record through the container's englishLearning store, suspending
 * until the insert returns.
 */
package app.ime.keyboard

import app.dictionary.EnglishLearning
import com.weike.ime.ime.WeikeInputMethodService

internal suspend fun WeikeInputMethodService.saveRecordTask(record: EnglishLearning) {
    container.englishLearning.insertRecord(record)
}
