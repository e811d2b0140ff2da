/*
 * Hands the boolean to settings.save inside a SetOptionFlagLambda built with the settings; the
 * launch helper runs this in the activity's lifecycle scope, so the work is cancelled when that
 * lifecycle is destroyed.
 */
package app.ime.action

import app.dictionary.SetOptionFlagLambda
import app.dictionary.SettingsDataStores
import com.weike.ime.MainActivity
import kotlinx.coroutines.withContext
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

suspend fun MainActivity.savePunctuationShortcuts(value: Boolean) {
    val settings = container.settings
    settings.save(SetOptionFlagLambda(settings, value, null))
}

fun launchSavePunctuationShortcuts(activity: MainActivity, value: Boolean) = activity.lifecycleScope.launch { activity.savePunctuationShortcuts(value) }
