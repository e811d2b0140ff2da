/*
 * Saves the quick IME switch by passing a SetKeyFlagLambda, built from the settings holder and the
 * flag, to settings.save.
 */
package app.ime.action

import app.dictionary.SetKeyFlagLambda
import app.dictionary.SettingsDataStores
import com.weike.ime.MainActivity
import kotlinx.coroutines.withContext
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Passes the quick IME switch to the settings on the settings coroutine context.
 */
suspend fun saveQuickImeSwitch(activity: MainActivity, enabled: Boolean) {
    val settings = activity.container.settings
    val dataStore = SettingsDataStores.getSettingsDataStore(settings.context)
    settings.save(SetKeyFlagLambda(settings, enabled, null))
}

/**
 * Launches in the activity's lifecycleScope, so the save is cancelled if the lifecycle is
 * destroyed first.
 */
fun launchSaveQuickImeSwitch(activity: MainActivity, enabled: Boolean) = activity.lifecycleScope.launch { saveQuickImeSwitch(activity, enabled) }
