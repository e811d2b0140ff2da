package app.ime.action

import app.dictionary.SetHintFlagLambda
import app.dictionary.SettingsDataStores
import com.weike.ime.MainActivity
import kotlinx.coroutines.withContext

internal class ApplyPrefsAltAction(
    private val activity: MainActivity,
    private val enabled: Boolean
) {
    suspend operator fun invoke() {
        val repository = activity.container.settings
        // Runs SetHintFlagLambda on the repository's IO context and suspends until it finishes;
        // the caller then continues on its own dispatcher.
        withContext(
            SettingsDataStores.contextFor(repository.ioDispatcher),
            SetHintFlagLambda(repository, enabled)
        )
    }
}
