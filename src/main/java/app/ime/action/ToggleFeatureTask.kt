/*
 * Persists the expression-optimization flag in settings, and the launcher runs the suspending
 * write in the activity's lifecycle scope.
 */
package app.ime.action

import com.weike.ime.MainActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

suspend fun saveExpressionOptimization(activity: MainActivity, enabled: Boolean) {
    activity.container.settings.setExpressionOptimization(enabled)
}

fun launchSaveExpressionOptimization(activity: MainActivity, enabled: Boolean) = activity.lifecycleScope.launch { saveExpressionOptimization(activity, enabled) }
