/*
 * Forwards every close-button setting value to a SettingsUpdateHandler tagged 24, suspending while
 * collecting.
 */
package app.ime.keyboard

import com.weike.ime.ime.WeikeInputMethodService

internal suspend fun WeikeInputMethodService.collectCloseButtonTask() {
    container.settings.closeButtonFlow.collect(SettingsUpdateHandler(this, 24))
}
