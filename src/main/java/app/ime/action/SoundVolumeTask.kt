/*
 * Stores a sound volume in the host's lifecycleScope, writing it under the key sound_volume in
 * prefs and also through settings.save.
 */
package app.ime.action

import androidx.datastore.preferences.core.edit
import app.dictionary.SetFloatPreferenceAction
import app.dictionary.dataStore
import com.weike.ime.MainActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

private suspend fun soundVolumeTask(host: MainActivity, volume: Float) {
    val container = host.container
    val settings = container.settings
    // Both writes get the clamped value, so -0.2 is stored as 0 and 1.5 as 1.
    val clamped = volume.coerceIn(0f, 1f)
    settings.prefs.edit().putFloat("sound_volume", clamped).apply()
    settings.save(SetFloatPreferenceAction(settings, clamped, null))
}

fun launchSoundVolumeTask(host: MainActivity, volume: Float) = host.lifecycleScope.launch { soundVolumeTask(host, volume) }
