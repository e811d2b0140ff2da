/*
 * Records the flag in SharedPreferences under double_space_period, then passes a
 * UsageEmitCollector holding the settings holder and the flag to settings.save.
 */
package app.ime.action

import app.dictionary.SettingsDataStores
import app.dictionary.UsageEmitCollector
import com.weike.ime.MainActivity
import kotlinx.coroutines.withContext
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Persist double_space_period preference.
 */
suspend fun saveDoubleSpacePeriod(activity: MainActivity, enabled: Boolean) {
    val settings = activity.container.settings
    // apply() updates the in-memory prefs at once, before settings.save runs, and writes the file
    // in the background.
    settings.prefs.edit().putBoolean("double_space_period", enabled).apply()
    val dataStore = SettingsDataStores.getSettingsDataStore(settings.context)
    settings.save(UsageEmitCollector(settings, enabled, null))
}

fun launchSaveDoubleSpacePeriod(activity: MainActivity, enabled: Boolean) = activity.lifecycleScope.launch { saveDoubleSpacePeriod(activity, enabled) }
