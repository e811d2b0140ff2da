/*
 * Stores the enabled flag under the settings store's toggle key, as one atomic edit of the
 * preferences data store.
 */
package app.ime.action

import androidx.datastore.preferences.core.edit
import app.dictionary.dataStore
import com.weike.ime.MainActivity

internal class ContainerWarmup(
    private val activity: MainActivity,
    private val enabled: Boolean,
) {
    suspend operator fun invoke() {
        val settings = activity.container.settings
        // edit suspends until the new value has been written.
        settings.context.dataStore.edit { preferences ->
            preferences[settings.toggleSettingKey] = enabled
        }
    }
}
