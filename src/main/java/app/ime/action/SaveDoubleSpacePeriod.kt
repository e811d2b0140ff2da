package app.ime.action

import app.dictionary.SettingsDataStores
import app.dictionary.UsageEmitCollector
import com.weike.ime.MainActivity
import kotlinx.coroutines.withContext

/**
 * Persist double_space_period preference.
 */
suspend fun saveDoubleSpacePeriod(activity: MainActivity, enabled: Boolean) {
    val settings = activity.container.settings
    // The preference is stored first, then passed on; apply() does not wait for the disk write.
    settings.prefs.edit().putBoolean("double_space_period", enabled).apply()
    val dataStore = SettingsDataStores.getSettingsDataStore(settings.context)
    withContext(dataStore) { UsageEmitCollector(settings, enabled) }
}
