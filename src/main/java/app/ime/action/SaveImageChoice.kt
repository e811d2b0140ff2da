/*
 * Saves a new keyboard logo style by reading the current keyboardLogoConfig once, copying it with
 * style replaced, and passing the result to settings.save inside a SettingsWriter.
 */
package app.ime.action

import app.dictionary.ImageChoice
import app.dictionary.copy
import app.dictionary.SettingsDataStores
import app.dictionary.SettingsWriter
import com.weike.ime.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

suspend fun MainActivity.saveImageChoice(choice: ImageChoice) {
    // The current config is read first so that copy builds the new value from it.
    val config = container.settings.keyboardLogoConfig.first()
    val settings = container.settings
    settings.save(
        SettingsWriter(settings, config.copy(style = choice), null)
    )
}

fun launchSaveImageChoice(activity: MainActivity, choice: ImageChoice) = activity.lifecycleScope.launch { activity.saveImageChoice(choice) }
