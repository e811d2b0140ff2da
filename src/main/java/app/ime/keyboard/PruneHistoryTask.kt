/*
 * Saves a trimmed history entry after pruning by the current retention setting, and does neither
 * when retention is NEVER.
 */
package app.ime.keyboard

import app.dictionary.BundleStatus
import app.dictionary.InputHistory
import app.dictionary.PracticeMode
import com.weike.ime.ime.WeikeInputMethodService
import kotlinx.coroutines.flow.first

internal suspend fun WeikeInputMethodService.recordHistoryTask(mode: PracticeMode, output: String, input: String) {
    val bundleStatus = container.settings.historyRetentionFlow.first()
    if (bundleStatus == BundleStatus.NEVER) return
    // Pruning runs before the insert, so this pass never removes the entry added below.
    pruneHistory(bundleStatus)
    container.inputHistory.insert(
        InputHistory(
            0L,
            mode.name,
            output.trim(),
            input.trim(),
            System.currentTimeMillis()
        )
    )
}
