/*
 * Saves the list entry the user picked: the entry is cast to a CandidateItem and wrapped with the
 * settings holder in a SetTypeNameLambda, which is passed to settings.save.
 */
package app.ime.action

import app.dictionary.CandidateItem
import app.dictionary.SetTypeNameLambda
import app.dictionary.SettingsDataStores
import com.weike.ime.MainActivity
import kotlinx.coroutines.withContext
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Passes the item at [position] of [list] to the settings on the settings coroutine context.
 */
suspend fun applyListItem(position: Int, activity: MainActivity, list: List<Any?>) {
    // Throws if position is outside the list or the entry is not a CandidateItem.
    val item = list[position] as CandidateItem
    val settings = activity.container.settings
    val dataStore = SettingsDataStores.getSettingsDataStore(settings.context)
    settings.save(SetTypeNameLambda(settings, item, null))
}

fun launchApplyListItem(position: Int, activity: MainActivity, list: List<Any?>) = activity.lifecycleScope.launch { applyListItem(position, activity, list) }
