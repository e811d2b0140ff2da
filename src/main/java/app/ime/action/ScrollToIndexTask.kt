package app.ime.action

import app.dictionary.DefaultOptions
import com.weike.ime.MainActivity
import kotlinx.coroutines.flow.first

private suspend fun scrollToIndexTask(
    listView: ListScroller,
    values: List<DefaultOptions>,
    host: MainActivity
) {
    val container = host.container
    val current = container.settings.itemsFlow.first()
    // A stored value missing from the list falls back to the first item.
    val index = values.indexOf(current).let { if (it < 0) 0 else it }
    listView.scrollTo(index, false)
}
