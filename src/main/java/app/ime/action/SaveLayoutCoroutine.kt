package app.ime.action

import app.dictionary.ChineseLayout
import app.dictionary.SaveEnumCoroutine
import app.dictionary.SettingsDataStores
import com.weike.ime.MainActivity
import kotlinx.coroutines.withContext

internal suspend fun saveLayout(index: Int, activity: MainActivity, items: List<Any?>) {
    val layout = items[index] as ChineseLayout
    val settings = activity.container.settings

    // Stored twice: by enum name in SharedPreferences, where apply() writes asynchronously, then
    // in the data store.
    settings.prefs.edit().putString("chinese_layout", layout.name).apply()
    withContext(SettingsDataStores.storeContext(settings.context), SaveEnumCoroutine(settings, layout, null))
}
