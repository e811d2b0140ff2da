package app.ime.action

import app.dictionary.FlushEmitCollector
import app.dictionary.SettingsDataStores
import com.weike.ime.MainActivity
import kotlinx.coroutines.withContext

internal class ApplyPrefsAction(
    private val activity: MainActivity,
    private val enabled: Boolean
) {
    suspend operator fun invoke() {
        val repository = activity.container.settings
        // Runs FlushEmitCollector on the repository's IO context and suspends until it finishes;
        // the caller then continues on its own dispatcher.
        withContext(
            SettingsDataStores.contextFor(repository.ioDispatcher),
            FlushEmitCollector(repository, enabled)
        )
    }
}
