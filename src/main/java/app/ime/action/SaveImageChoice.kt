package app.ime.action

import app.dictionary.ImageChoice
import app.dictionary.SettingsDataStores
import app.dictionary.SettingsWriter
import com.weike.ime.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

suspend fun MainActivity.saveImageChoice(choice: ImageChoice) {
    val config = container.settings.keyboardLogoConfig.first()
    val settings = container.settings
    withContext(
        SettingsDataStores.writeContext(settings.context),
        SettingsWriter(settings, config.copy(style = choice), null)
    )
}
