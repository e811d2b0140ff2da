package app.ime.action

import com.weike.ime.MainActivity
import kotlinx.coroutines.flow.first

/**
 * Sets the toggle to the current value of the next-word suggestions setting.
 */
suspend fun applyPredictionSwitchState(toggle: ToggleSwitch, activity: MainActivity) {
    // Reads only the current value once; later changes leave the toggle as set.
    activity.container.settings.predictionFlow.first().let { toggle.setChecked(it, false) }
}
