package app.ime.action

import com.weike.ime.MainActivity
import kotlinx.coroutines.flow.first

/**
 * Sets the toggle to the current value of the clipboard history setting.
 */
suspend fun applyClipboardHistorySwitchState(toggle: ToggleSwitch, activity: MainActivity) {
    // Takes one current value and stops collecting; later changes are not reflected here.
    activity.container.settings.clipboardHistoryFlow.first().let { toggle.setChecked(it, false) }
}
