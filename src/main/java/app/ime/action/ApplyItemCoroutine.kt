package app.ime.action

import app.dictionary.CandidateLayout
import app.dictionary.SetEnumPreferenceAction
import app.dictionary.SettingsDataStores
import com.weike.ime.MainActivity
import kotlinx.coroutines.withContext

internal suspend fun applyItem(activity: MainActivity, items: ArrayList<Any?>, index: Int) {
    val settings = activity.container.settings
    // Throws if index is out of range or the item is not a CandidateLayout.
    val layout = items[index] as CandidateLayout
    // The write runs on the settings store's context.
    withContext(SettingsDataStores.storeContext(settings.context), SetEnumPreferenceAction(settings, layout, null))
}
