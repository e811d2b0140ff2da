package app.ime.action

import app.dictionary.CountEmitCollector
import app.dictionary.SettingsDataStores
import com.weike.ime.MainActivity
import kotlinx.coroutines.withContext

suspend fun MainActivity.saveBottomOffset(value: Int) {
    val settings = container.settings
    // Index and stored level share the 0..4 range, unlike the height level.
    val level = value.coerceIn(0, 4)
    settings.prefs.edit().putInt("bottom_offset_level", level).apply()
    withContext(SettingsDataStores.writeContext(settings.context), CountEmitCollector(settings, level, null))
}
