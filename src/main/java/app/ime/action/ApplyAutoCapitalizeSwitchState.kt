/*
 * Sets the toggle from the first value that the autoCapitalize setting emits, passing false as
 * setChecked's second argument.
 */
package app.ime.action

import com.weike.ime.MainActivity
import kotlinx.coroutines.flow.first

suspend fun MainActivity.applyAutoCapitalizeSwitchState(toggle: ToggleSwitch) {
    toggle.setChecked(container.settings.autoCapitalize.first(), false)
}
