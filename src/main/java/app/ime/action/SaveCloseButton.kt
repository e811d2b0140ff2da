/*
 * Writes the close-button flag to shared preferences under close_button, then passes the same
 * value to settings.save wrapped in a FlagEmitCollector; the launcher runs this in the activity's
 * lifecycle scope.
 */
package app.ime.action

import app.dictionary.FlagEmitCollector
import app.dictionary.SettingsDataStores
import com.weike.ime.MainActivity
import kotlinx.coroutines.withContext
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

suspend fun MainActivity.saveCloseButton(value: Boolean) {
    val settings = container.settings
    settings.prefs.edit().putBoolean("close_button", value).apply()
    settings.save(FlagEmitCollector(settings, value, null))
}

fun launchSaveCloseButton(activity: MainActivity, value: Boolean) = activity.lifecycleScope.launch { activity.saveCloseButton(value) }
