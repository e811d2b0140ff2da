/*
 * Saves the given enabled flag by passing a FlushEmitCollector built from the repository and the
 * flag to the settings repository's save.
 */
package app.ime.action

import app.dictionary.FlushEmitCollector
import app.dictionary.SettingsDataStores
import com.weike.ime.MainActivity
import kotlinx.coroutines.withContext
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class SaveClipboardHistoryAction(
    private val activity: MainActivity,
    private val enabled: Boolean
) {
    suspend operator fun invoke() {
        val repository = activity.container.settings
        repository.save(
            FlushEmitCollector(repository, enabled, null)
        )
    }
}

/**
 * Returns the Job. Because it runs on lifecycleScope, a save that has not finished is cancelled if
 * the activity is destroyed first.
 */
fun launchSaveClipboardHistoryAction(activity: MainActivity, enabled: Boolean) = activity.lifecycleScope.launch { SaveClipboardHistoryAction(activity, enabled)() }
