/*
 * Reads the dark-mode setting once and passes it, with this activity, to MainActivity.applyValue.
 */
package app.ime.action

import com.weike.ime.MainActivity
import kotlinx.coroutines.flow.first

internal class ActivityUpdateAction(
    private val activity: MainActivity
) {
    suspend operator fun invoke() {
        MainActivity.applyValue(
            current = activity,
            value = activity.container.settings.darkMode.first()
        )
    }
}
