/*
 * Passes every settings value from layoutUpdates to applySettings, in the order emitted.
 */
package app.ime.keyboard

import com.weike.ime.ime.WeikeInputMethodService

internal suspend fun WeikeInputMethodService.observeSettings() {
    container.settings.layoutUpdates.collect { settings -> applySettings(settings) }
}
