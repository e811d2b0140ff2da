/*
 * Saves the recent clipboard paste switch by handing a SetBooleanPreferenceAction, built from the
 * settings holder and the flag, to settings.save; the launch helper starts this in the activity's
 * lifecycleScope for callers that do not suspend.
 */
package app.ime.action

import app.dictionary.SetBooleanPreferenceAction
import app.dictionary.SettingsDataStores
import com.weike.ime.MainActivity
import kotlinx.coroutines.withContext
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Passes the recent clipboard paste switch to the settings on the settings coroutine context.
 */
suspend fun saveRecentClipboardPaste(activity: MainActivity, enabled: Boolean) {
    val settings = activity.container.settings
    val dataStore = SettingsDataStores.getSettingsDataStore(settings.context)
    settings.save(SetBooleanPreferenceAction(settings, enabled, null))
}

/**
 * The returned Job is cancelled along with the activity's lifecycle.
 */
fun launchSaveRecentClipboardPaste(activity: MainActivity, enabled: Boolean) = activity.lifecycleScope.launch { saveRecentClipboardPaste(activity, enabled) }
