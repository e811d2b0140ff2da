package app.ime.action

import com.weike.ime.MainActivity
import kotlinx.coroutines.flow.first

/**
 * Sets the toggle to the current value of the prediction learning setting.
 */
suspend fun applyPredictionLearningSwitchState(toggle: ToggleSwitch, activity: MainActivity) {
    // Only the first emitted value is used; the toggle does not follow later changes.
    activity.container.settings.predictionLearningFlow.first().let { toggle.setChecked(it, false) }
}
