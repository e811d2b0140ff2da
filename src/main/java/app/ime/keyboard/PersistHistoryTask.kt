/*
 * Records the time elapsed since startedAt and the input-unit count of the committed text in usage
 * stats, then persists history.
 */
package app.ime.keyboard

import app.dictionary.PracticeMode
import com.weike.ime.ime.WeikeInputMethodService

internal suspend fun WeikeInputMethodService.persistHistoryTask(mode: PracticeMode, committed: String, startedAt: Long) {
    container.usageStats.record(System.currentTimeMillis() - startedAt, countInputUnits(committed))
    persistHistory(mode, committed)
}
