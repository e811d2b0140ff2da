/*
 * Launches a coroutine on the activity's lifecycle scope that saves the local prediction learning
 * flag through SetIndexFlagLambda, and it is cancelled with that scope.
 */
package app.ime.action

import androidx.lifecycle.lifecycleScope
import app.dictionary.SetIndexFlagLambda
import com.weike.ime.MainActivity
import kotlinx.coroutines.launch

/** Saves the local prediction learning switch (本机联想学习). */
fun launchSavePredictionLearning(activity: MainActivity, enabled: Boolean) = activity.lifecycleScope.launch {
    val settings = activity.container.settings
    settings.save(SetIndexFlagLambda(settings, enabled, null))
}
