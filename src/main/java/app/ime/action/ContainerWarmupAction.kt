package app.ime.action

import com.weike.ime.MainActivity
import kotlinx.coroutines.flow.collectLatest

internal class ContainerWarmupAction(
    private val activity: MainActivity
) {
    /**
     * collectLatest cancels unfinished handling of an older warmupState when a newer one arrives.
     */
    suspend operator fun invoke() {
        activity.container.settings.warmupState.collectLatest(MapStateLoader(activity, null) as suspend (Any?) -> Unit)
    }
}
