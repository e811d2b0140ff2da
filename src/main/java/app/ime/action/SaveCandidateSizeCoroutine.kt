/*
 * Saves the chosen candidate text size level, clamped to -3..3, both to SharedPreferences and
 * through the settings save call.
 */
package app.ime.action

import app.dictionary.SaveIntCoroutine
import app.dictionary.SettingsDataStores
import com.weike.ime.MainActivity
import kotlinx.coroutines.withContext
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal suspend fun saveCandidateSize(index: Int, activity: MainActivity, items: List<Any?>) {
    val settings = activity.container.settings
    // Accepts any Number item and truncates it to Int.
    val size = (items[index] as Number).toInt()
    val coerced = size.coerceIn(-3, 3)

    // apply() writes asynchronously and comes before the suspending save; for example, an item of
    // 5 is stored as 3 in both places.
    settings.prefs.edit().putInt("candidate_text_size_level", coerced).apply()
    settings.save(SaveIntCoroutine(settings, coerced, null))
}

fun launchSaveCandidateSize(index: Int, activity: MainActivity, items: List<Any?>) =
    activity.lifecycleScope.launch { saveCandidateSize(index, activity, items) }
