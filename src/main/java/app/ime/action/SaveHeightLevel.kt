/*
 * Turns a segmented control index into a height level, writes it to shared preferences under
 * height_level, and passes it to settings.save in an IntEmitter; applyHeightLevel adds 2 back to
 * restore the index.
 */
package app.ime.action

import app.dictionary.IntEmitter
import app.dictionary.SettingsDataStores
import com.weike.ime.MainActivity
import kotlinx.coroutines.withContext
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

suspend fun MainActivity.saveHeightLevel(value: Int) {
    val settings = container.settings
    // Control index 0..4 maps to height level -2..2
    val level = (value - 2).coerceIn(-2, 2)
    settings.prefs.edit().putInt("height_level", level).apply()
    settings.save(IntEmitter(settings, level, null))
}

fun launchSaveHeightLevel(value: Int, activity: MainActivity) = activity.lifecycleScope.launch { activity.saveHeightLevel(value) }
