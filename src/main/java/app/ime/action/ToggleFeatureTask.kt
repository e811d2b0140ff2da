package app.ime.action

import com.weike.ime.MainActivity

suspend fun toggleFeatureTask(activity: MainActivity, enabled: Boolean) {
    // Only stores the value; no view is updated by this function.
    activity.container.settings.setFeatureEnabled(enabled)
}
