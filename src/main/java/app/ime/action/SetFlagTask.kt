package app.ime.action

import com.weike.ime.MainActivity
import kotlinx.coroutines.flow.first

suspend fun setFlagTask(view: ToggleSwitch, activity: MainActivity) {
    val c = activity.container
    // Only the first emitted value is applied; later changes are not followed.
    view.setChecked(c.settings.featureEnabled.first(), false)
}
