/*
 * Sets a ToggleSwitch's checked state from the current expression setting, read once on the
 * activity's lifecycle scope.
 */
package app.ime.action

import com.weike.ime.MainActivity
import kotlinx.coroutines.flow.first
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class ExpressionSwitchUpdater(
    private val owner: ToggleSwitch,
    private val activity: MainActivity
) {
    suspend operator fun invoke() {
        val toggle = owner
        // first() reads one snapshot, so later expressionFlow changes don't reach the
        // toggle.
        val enabled = activity.container.settings.expressionFlow.first()
        toggle.setChecked(enabled, false)
    }
}

/**
 * The switch changes only after the flow yields its first value, and not at all if the activity is
 * destroyed before then.
 */
fun launchExpressionSwitchUpdater(owner: ToggleSwitch, activity: MainActivity) = activity.lifecycleScope.launch { ExpressionSwitchUpdater(owner, activity)() }
