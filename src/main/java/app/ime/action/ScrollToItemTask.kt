package app.ime.action

import com.weike.ime.MainActivity
import kotlinx.coroutines.flow.first

suspend fun scrollToItemTask(activity: MainActivity, view: SegmentedControl, list: List<String>) {
    val c = activity.container
    val sel = c.settings.currentSelection.first()
    // A selection absent from the list gives -1, so index 0 is used.
    view.setSelectedIndex(list.indexOf(sel).coerceAtLeast(0), false)
}
