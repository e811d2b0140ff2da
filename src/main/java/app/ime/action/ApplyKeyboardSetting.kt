/*
 * Saves the cursor slider flag by wrapping the settings and the boolean in a
 * PreferenceEmitCollector and passing it to settings.save, either directly or through a launch in
 * the activity's lifecycle scope.
 */
package app.ime.action

import app.dictionary.PreferenceEmitCollector
import app.dictionary.SettingsDataStores
import com.weike.ime.MainActivity
import kotlinx.coroutines.withContext
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

suspend fun MainActivity.saveCursorSlider(value: Boolean) {
    val settings = container.settings
    settings.save(PreferenceEmitCollector(settings, value, null))
}

fun launchSaveCursorSlider(activity: MainActivity, value: Boolean) = activity.lifecycleScope.launch { activity.saveCursorSlider(value) }
