package app.ime.action

import com.weike.ime.MainActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

suspend fun toggleFeatureTask(activity: MainActivity, enabled: Boolean) {
    // Only stores the value; no view is updated by this function.
    activity.container.settings.setFeatureEnabled(enabled)
}

fun launchToggleFeatureTask(activity: MainActivity, enabled: Boolean) = activity.lifecycleScope.launch { toggleFeatureTask(activity, enabled) }
