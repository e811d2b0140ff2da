/*
 * Sets the toggle from the first value that the doubleSpacePeriod setting emits, passing false as
 * setChecked's second argument.
 */
package app.ime.action

import com.weike.ime.MainActivity
import kotlinx.coroutines.flow.first

suspend fun MainActivity.applyDoubleSpacePeriodSwitchState(toggle: ToggleSwitch) {
    toggle.setChecked(container.settings.doubleSpacePeriod.first(), false)
}
