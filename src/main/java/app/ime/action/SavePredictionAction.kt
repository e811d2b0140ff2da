/*
 * Saves the given enabled flag by passing a SetHintFlagLambda built from the repository and the
 * flag to the settings repository's save.
 */
package app.ime.action

import app.dictionary.SetHintFlagLambda
import app.dictionary.SettingsDataStores
import com.weike.ime.MainActivity
import kotlinx.coroutines.withContext
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class SavePredictionAction(
    private val activity: MainActivity,
    private val enabled: Boolean
) {
    suspend operator fun invoke() {
        val repository = activity.container.settings
        repository.save(
            SetHintFlagLambda(repository, enabled, null)
        )
    }
}

/**
 * Returns the Job. Because it runs on lifecycleScope, a save that has not finished is cancelled if
 * the activity is destroyed first.
 */
fun launchSavePredictionAction(activity: MainActivity, enabled: Boolean) = activity.lifecycleScope.launch { SavePredictionAction(activity, enabled)() }
