package app.ime.action

import app.dictionary.RemoveEntryCoroutine
import app.dictionary.SettingsDataStores
import com.weike.ime.MainActivity
import kotlinx.coroutines.withContext

internal suspend fun saveSetting(activity: MainActivity, item: String) {
    val settings = activity.container.settings
    // Runs on the store's context; the item string is passed on unchanged.
    withContext(SettingsDataStores.storeContext(settings.context), RemoveEntryCoroutine(settings, item, null))
}
