package app.ime.action

import com.weike.ime.MainActivity
import kotlinx.coroutines.flow.first

/**
 * Sets the toggle to the current value of the recent-copy quick paste setting.
 */
suspend fun applyRecentPasteSwitchState(toggle: ToggleSwitch, activity: MainActivity) {
    // A single read of the current value; later setting changes do not update this toggle.
    activity.container.settings.recentPasteFlow.first().let { toggle.setChecked(it, false) }
}
