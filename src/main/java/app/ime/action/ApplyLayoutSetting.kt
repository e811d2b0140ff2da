package app.ime.action

import app.dictionary.SetOptionFlagLambda
import app.dictionary.SettingsDataStores
import com.weike.ime.MainActivity
import kotlinx.coroutines.withContext

suspend fun MainActivity.applyLayoutSetting(value: Boolean) {
    val settings = container.settings
    // Writes only to the data store, with no SharedPreferences mirror.
    withContext(SettingsDataStores.writeContext(settings.context), SetOptionFlagLambda(settings, value, null))
}
