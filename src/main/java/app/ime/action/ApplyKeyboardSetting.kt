package app.ime.action

import app.dictionary.PreferenceEmitCollector
import app.dictionary.SettingsDataStores
import com.weike.ime.MainActivity
import kotlinx.coroutines.withContext

suspend fun MainActivity.applyKeyboardSetting(value: Boolean) {
    val settings = container.settings
    // Writes only to the data store, with no SharedPreferences mirror.
    withContext(SettingsDataStores.writeContext(settings.context), PreferenceEmitCollector(settings, value, null))
}
