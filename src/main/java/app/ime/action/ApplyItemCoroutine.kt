/*
 * Saves the candidate layout chosen from a list, in a coroutine tied to the activity's lifecycle.
 */
package app.ime.action

import app.dictionary.CandidateLayout
import app.dictionary.SetEnumPreferenceAction
import app.dictionary.SettingsDataStores
import com.weike.ime.MainActivity
import kotlinx.coroutines.withContext
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal suspend fun applyItem(activity: MainActivity, items: ArrayList<Any?>, index: Int) {
    val settings = activity.container.settings
    // Throws if index is out of range or the item there is not a CandidateLayout.
    val layout = items[index] as CandidateLayout
    settings.save(SetEnumPreferenceAction(settings, layout, null))
}

fun launchApplyItem(activity: MainActivity, items: ArrayList<Any?>, index: Int) = activity.lifecycleScope.launch { applyItem(activity, items, index) }
