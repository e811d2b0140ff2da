/*
 * Records the flag in SharedPreferences under english_auto_capitalize, then passes a
 * LearningEmitCollector holding the settings holder and the flag to settings.save; the launch
 * helper runs this from lifecycleScope.
 */
package app.ime.action

import app.dictionary.LearningEmitCollector
import app.dictionary.SettingsDataStores
import com.weike.ime.MainActivity
import kotlinx.coroutines.withContext
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Persist english_auto_capitalize preference.
 */
suspend fun saveEnglishAutoCapitalize(activity: MainActivity, enabled: Boolean) {
    val settings = activity.container.settings
    // apply() changes the in-memory prefs before settings.save runs, and the disk write happens
    // later.
    settings.prefs.edit().putBoolean("english_auto_capitalize", enabled).apply()
    val dataStore = SettingsDataStores.getSettingsDataStore(settings.context)
    settings.save(LearningEmitCollector(settings, enabled, null))
}

fun launchSaveEnglishAutoCapitalize(activity: MainActivity, enabled: Boolean) = activity.lifecycleScope.launch { saveEnglishAutoCapitalize(activity, enabled) }
