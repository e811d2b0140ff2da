package app.ime.action

import app.dictionary.FlagEmitCollector
import app.dictionary.SettingsDataStores
import com.weike.ime.MainActivity
import kotlinx.coroutines.withContext

suspend fun MainActivity.saveCloseButton(value: Boolean) {
    val settings = container.settings
    // Mirrored to SharedPreferences before the data store write.
    settings.prefs.edit().putBoolean("close_button", value).apply()
    withContext(SettingsDataStores.writeContext(settings.context), FlagEmitCollector(settings, value, null))
}
