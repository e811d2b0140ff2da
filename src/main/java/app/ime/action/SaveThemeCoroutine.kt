/*
 * Applies the chosen theme: it redraws the preview keyboard in that theme, stores it in
 * SharedPreferences and the settings store, then applies it to the activity.
 */
package app.ime.action

import app.dictionary.DarkMode
import app.dictionary.SetNamePreferenceAction
import app.dictionary.SettingsDataStores
import com.weike.ime.MainActivity
import kotlinx.coroutines.withContext
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal suspend fun saveTheme(
    items: List<Any?>,
    index: Int,
    view: PreviewKeyboardView,
    activity: MainActivity,
) {
    val theme = items[index] as DarkMode
    // The preview changes before any write, so it shows the new mode even if saving later throws.
    view.mode = theme
    view.invalidate()

    val settings = activity.container.settings
    settings.prefs.edit().putString("theme", theme.name).apply()
    settings.save(SetNamePreferenceAction(settings, theme, null))
    // Runs only after the suspending save returns.
    MainActivity.setTheme(activity, theme)
}

fun launchSaveTheme(items: List<Any?>, index: Int, view: PreviewKeyboardView, activity: MainActivity) =
    activity.lifecycleScope.launch { saveTheme(items, index, view, activity) }
