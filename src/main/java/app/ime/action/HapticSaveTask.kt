/*
 * Stores a chosen haptic option: the launcher starts the work in the host's lifecycleScope, and
 * the suspend body writes the option's value to prefs under the key haptic, then hands the same
 * option to settings.save.
 */
package app.ime.action

import androidx.datastore.preferences.core.edit
import app.dictionary.ConfigEmitCollector
import app.dictionary.DefaultOptions
import app.dictionary.dataStore
import com.weike.ime.MainActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

private suspend fun hapticSaveTask(
    index: Int,
    host: MainActivity,
    options: List<DefaultOptions>
) {
    val container = host.container
    // index must lie within options, or this lookup throws before anything is written.
    val selected = options[index]
    val settings = container.settings
    settings.prefs.edit().putInt("haptic", selected.value).apply()
    settings.save(ConfigEmitCollector(settings, selected, null))
}

fun launchHapticSaveTask(index: Int, host: MainActivity, options: List<DefaultOptions>) = host.lifecycleScope.launch { hapticSaveTask(index, host, options) }
