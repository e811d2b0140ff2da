/*
 * Saves the chosen Chinese layout both as its enum name in SharedPreferences and through the
 * settings save call.
 */
package app.ime.action

import app.dictionary.ChineseLayout
import app.dictionary.SaveEnumCoroutine
import app.dictionary.SettingsDataStores
import com.weike.ime.MainActivity
import kotlinx.coroutines.withContext
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal suspend fun saveLayout(index: Int, activity: MainActivity, items: List<Any?>) {
    // Throws a ClassCastException if the item at index is not a ChineseLayout.
    val layout = items[index] as ChineseLayout
    val settings = activity.container.settings

    // Stores the constant's name, so renaming an enum constant changes the stored string.
    settings.prefs.edit().putString("chinese_layout", layout.name).apply()
    settings.save(SaveEnumCoroutine(settings, layout, null))
}

fun launchSaveLayout(index: Int, activity: MainActivity, items: List<Any?>) = activity.lifecycleScope.launch { saveLayout(index, activity, items) }
