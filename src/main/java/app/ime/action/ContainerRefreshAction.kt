package app.ime.action

import com.weike.ime.MainActivity
import kotlinx.coroutines.flow.collectLatest

internal class ContainerRefreshAction(
    private val activity: MainActivity
) {
    suspend operator fun invoke() {
        // Each new deepPolishState value restarts DeepPolishCoroutine and cancels any unfinished
        // earlier run.
        activity.container.settings.deepPolishState.collectLatest(DeepPolishCoroutine(activity))
    }
}
