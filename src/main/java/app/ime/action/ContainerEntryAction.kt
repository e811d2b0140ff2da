package app.ime.action

import com.weike.ime.MainActivity
import kotlinx.coroutines.flow.collectLatest

internal class ContainerEntryAction(
    private val activity: MainActivity
) {
    suspend operator fun invoke() {
        // Each new emojiEntries value restarts EmojiListLoader and cancels any unfinished earlier
        // run.
        activity.container.settings.emojiEntries.collectLatest(EmojiListLoader(activity, null) as suspend (Any?) -> Unit)
    }
}
