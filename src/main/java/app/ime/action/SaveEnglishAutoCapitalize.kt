package app.ime.action

import app.dictionary.LearningEmitCollector
import app.dictionary.SettingsDataStores
import com.weike.ime.MainActivity
import kotlinx.coroutines.withContext

/**
 * Persist english_auto_capitalize preference.
 */
suspend fun saveEnglishAutoCapitalize(activity: MainActivity, enabled: Boolean) {
    val settings = activity.container.settings
    // apply() updates memory at once and writes to disk asynchronously, before the next step.
    settings.prefs.edit().putBoolean("english_auto_capitalize", enabled).apply()
    val dataStore = SettingsDataStores.getSettingsDataStore(settings.context)
    withContext(dataStore) { LearningEmitCollector(settings, enabled) }
}
