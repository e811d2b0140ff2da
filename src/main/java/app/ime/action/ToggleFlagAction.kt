package app.ime.action

import com.weike.ime.MainActivity
import kotlinx.coroutines.flow.first

internal class ToggleFlagAction(
    private val owner: ToggleSwitch,
    private val activity: MainActivity
) {
    suspend operator fun invoke() {
        val toggle = owner
        // first() reads one snapshot, so later primaryFlagEnabled changes don't reach the toggle.
        val enabled = activity.container.settings.primaryFlagEnabled.first()
        toggle.setChecked(enabled, updateStore = false)
    }
}
