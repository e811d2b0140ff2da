/*
 * Routes each doubleSpacePeriod setting value to SettingsUpdateHandler kind 1.
 */
package app.ime.keyboard

import com.weike.ime.ime.WeikeInputMethodService

internal suspend fun WeikeInputMethodService.collectDoubleSpacePeriod() {
  container.settings.doubleSpacePeriod.collect(SettingsUpdateHandler(this, 1))
}
