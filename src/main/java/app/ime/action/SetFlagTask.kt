package app.ime.action

import com.weike.ime.MainActivity
import kotlinx.coroutines.flow.first
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

suspend fun setFlagTask(view: ToggleSwitch, activity: MainActivity) {
    val c = activity.container
    // Only the first emitted value is applied; later changes are not followed.
    view.setChecked(c.settings.closeButtonFlow.first(), false)
}

fun launchSetFlagTask(view: ToggleSwitch, activity: MainActivity) = activity.lifecycleScope.launch { setFlagTask(view, activity) }
