package app.ime.action

import app.dictionary.SetKeyFlagLambda
import app.dictionary.SettingsDataStores
import com.weike.ime.MainActivity
import kotlinx.coroutines.withContext

/**
 * Passes the key flag to the settings on the settings coroutine context.
 */
suspend fun saveKeyFlag(activity: MainActivity, enabled: Boolean) {
    val settings = activity.container.settings
    val dataStore = SettingsDataStores.getSettingsDataStore(settings.context)
    // Nothing is written to prefs here; the value reaches settings only through this context.
    withContext(dataStore) { SetKeyFlagLambda(settings, enabled) }
}
