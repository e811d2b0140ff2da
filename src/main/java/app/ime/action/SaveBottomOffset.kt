/*
 * Clamps the bottom offset, writes it to shared preferences under bottom_offset_level, and also
 * passes it to settings.save wrapped in a CountEmitCollector.
 */
package app.ime.action

import app.dictionary.CountEmitCollector
import app.dictionary.SettingsDataStores
import com.weike.ime.MainActivity
import kotlinx.coroutines.withContext
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

suspend fun MainActivity.saveBottomOffset(value: Int) {
    val settings = container.settings
    // Out-of-range input is clamped before either write, so 7 is stored as 4 and -1 as 0.
    val level = value.coerceIn(0, 4)
    // apply() queues the preference write in the background and does not wait for it.
    settings.prefs.edit().putInt("bottom_offset_level", level).apply()
    settings.save(CountEmitCollector(settings, level, null))
}

fun launchSaveBottomOffset(value: Int, activity: MainActivity) = activity.lifecycleScope.launch { activity.saveBottomOffset(value) }
