/*
 * Reads the close-button setting once from its flow and sets a toggle switch to match, launched in
 * the activity's lifecycle scope.
 */
package app.ime.action

import com.weike.ime.MainActivity
import kotlinx.coroutines.flow.first
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

suspend fun applyCloseButtonSwitchState(view: ToggleSwitch, activity: MainActivity) {
    val c = activity.container
    view.setChecked(c.settings.closeButtonFlow.first(), false)
}

fun launchApplyCloseButtonSwitchState(view: ToggleSwitch, activity: MainActivity) = activity.lifecycleScope.launch { applyCloseButtonSwitchState(view, activity) }
