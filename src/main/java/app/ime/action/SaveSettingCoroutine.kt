/*
 * Hands a string item to the settings save call wrapped in a RemoveEntryCoroutine, launched on the
 * activity's lifecycle scope.
 */
package app.ime.action

import app.dictionary.RemoveEntryCoroutine
import app.dictionary.SettingsDataStores
import com.weike.ime.MainActivity
import kotlinx.coroutines.withContext
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal suspend fun saveSetting(activity: MainActivity, item: String) {
    val settings = activity.container.settings
    settings.save(RemoveEntryCoroutine(settings, item, null))
}

/**
 * Returns the launched Job, so callers can cancel or join it.
 */
fun launchSaveSetting(activity: MainActivity, item: String) = activity.lifecycleScope.launch { saveSetting(activity, item) }
