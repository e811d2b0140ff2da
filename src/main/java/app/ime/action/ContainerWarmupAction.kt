package app.ime.action

import com.weike.ime.MainActivity
import kotlinx.coroutines.flow.collectLatest

internal class CollectAppStylesAction(
    private val activity: MainActivity
) {
    /**
     * collectLatest cancels unfinished handling of an older appStylesFlow when a newer one arrives.
     */
    suspend operator fun invoke() {
        activity.container.settings.appStylesFlow.collectLatest(MapStateLoader(activity, null) as suspend (Any?) -> Unit)
    }
}
