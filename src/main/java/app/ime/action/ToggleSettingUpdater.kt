/*
 * Sets a toggle switch to the stored punctuation-shortcuts value. The read runs in the activity's
 * lifecycle scope.
 */
package app.ime.action

import com.weike.ime.MainActivity
import kotlinx.coroutines.flow.first
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class PunctuationShortcutsSwitchUpdater(
    private val targetView: ToggleSwitch,
    private val activity: MainActivity,
) {
    suspend operator fun invoke() {
        // Only the first emitted value is applied, so later changes do not move the switch.
        targetView.setChecked(activity.container.settings.punctuationShortcutsFlow.first(), false)
    }
}

fun launchPunctuationShortcutsSwitchUpdater(targetView: ToggleSwitch, activity: MainActivity) = activity.lifecycleScope.launch { PunctuationShortcutsSwitchUpdater(targetView, activity)() }
