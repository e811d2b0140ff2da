/*
 * Forwards every candidate text size value to a SettingsUpdateHandler tagged 25, suspending while
 * collecting.
 */
package app.ime.keyboard

import com.weike.ime.ime.WeikeInputMethodService

internal suspend fun WeikeInputMethodService.collectCandidateTextSizeTask() {
    container.settings.candidateTextSizeFlow.collect(SettingsUpdateHandler(this, 25))
}
