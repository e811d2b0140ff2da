package app.ime.action

import com.weike.ime.MainActivity
import kotlinx.coroutines.flow.collectLatest

internal class CollectNineKeySymbolsAction(
    private val activity: MainActivity
) {
    suspend operator fun invoke() {
        // Each new nineKeySymbolsFlow value (the nine-key symbols) restarts SymbolListLoader and
        // cancels any unfinished earlier run.
        activity.container.settings.nineKeySymbolsFlow.collectLatest(SymbolListLoader(activity, null) as suspend (Any?) -> Unit)
    }
}
