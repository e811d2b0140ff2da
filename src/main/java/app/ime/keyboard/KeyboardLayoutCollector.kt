/*
 * Routes each autoCapitalize setting value to SettingsUpdateHandler kind 0.
 */
package app.ime.keyboard

import com.weike.ime.ime.WeikeInputMethodService

internal suspend fun WeikeInputMethodService.collectAutoCapitalize() {
  container.settings.autoCapitalize.collect(SettingsUpdateHandler(this, 0))
}
