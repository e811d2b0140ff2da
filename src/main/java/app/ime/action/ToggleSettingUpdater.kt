package app.ime.action

import com.weike.ime.MainActivity
import kotlinx.coroutines.flow.first

internal class ToggleSettingUpdater(
    private val targetView: SwitchView,
    private val activity: MainActivity,
) {
    suspend operator fun invoke() {
        // Reads one current value only, so later changes won't move the switch.
        targetView.setChecked(activity.container.settings.toggleSettingEnabled.first(), false)
    }
}
