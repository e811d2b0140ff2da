/*
 * Reads the history retention label once from settings and selects its index in a segmented
 * control.
 */
package app.ime.action

import com.weike.ime.MainActivity
import kotlinx.coroutines.flow.first
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

suspend fun scrollToItemTask(activity: MainActivity, view: SegmentedControl, list: List<String>) {
    val c = activity.container
    val sel = c.settings.historyRetentionLabelFlow.first()
    // An unknown label gives index -1, which is coerced to 0, so the first segment is selected.
    view.setSelectedIndex(list.indexOf(sel).coerceAtLeast(0), false)
}

fun launchScrollToItemTask(activity: MainActivity, view: SegmentedControl, list: List<String>) = activity.lifecycleScope.launch { scrollToItemTask(activity, view, list) }
