/*
 * Saves a user-picked image as the keyboard logo for one theme: the body reads the current logo
 * settings, copies the image into app files, and only if that works saves those settings with the
 * custom style and the new path.
 */
package app.ime.action

import android.net.Uri
import android.widget.Toast
import androidx.datastore.preferences.core.edit
import app.dictionary.DarkMode
import app.dictionary.ImageChoice
import app.dictionary.copy
import app.dictionary.SettingsWriter
import app.dictionary.dataStore
import com.weike.ime.MainActivity
import java.io.File
import kotlinx.coroutines.flow.first
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

private suspend fun saveLogoTask(
    host: MainActivity,
    uri: Uri,
    theme: DarkMode,
) {
    val container = host.container
    val current = container.settings.logoFlow.first()
    // Copy the picked image into app storage; null when it cannot be read
    val path = runCatching {
        // Any theme other than DARK uses the light file, so a DARK pick writes
        // keyboard_logo_dark.png and replaces an earlier image for that theme.
        val ext = if (theme == DarkMode.DARK) "dark" else "light"
        val out = File(host.filesDir, "keyboard_logo_$ext.png")
        host.contentResolver.openInputStream(uri).use { input ->
            if (input == null) null else {
                out.outputStream().use { output -> input.copyTo(output) }
                out.absolutePath
            }
        }
    }.getOrNull()

    if (path == null) {
        Toast.makeText(host, "无法读取该图片", Toast.LENGTH_SHORT).show()
        return
    }

    val next = current.copy(style = ImageChoice.CUSTOM)
    // Only the chosen theme's path changes; the other theme's path is carried over from current.
    val withTheme = if (theme == DarkMode.DARK) next.copy(darkPath = path) else next.copy(lightPath = path)
    val settings = host.container.settings
    settings.save(SettingsWriter(settings, withTheme, null))
    Toast.makeText(host, "Logo 已保存", Toast.LENGTH_SHORT).show()
}

fun launchSaveLogoTask(host: MainActivity, uri: Uri, theme: DarkMode) = host.lifecycleScope.launch { saveLogoTask(host, uri, theme) }
