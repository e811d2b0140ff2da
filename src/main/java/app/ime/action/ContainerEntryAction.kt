package app.ime.action

import com.weike.ime.MainActivity
import kotlinx.coroutines.flow.collectLatest

internal class CollectKeyboardModesAction(
    private val activity: MainActivity
) {
    suspend operator fun invoke() {
        // Each new keyboardModesFlow value restarts EmojiListLoader and cancels any unfinished earlier
        // run.
        activity.container.settings.keyboardModesFlow.collectLatest(EmojiListLoader(activity, null) as suspend (Any?) -> Unit)
    }
}
