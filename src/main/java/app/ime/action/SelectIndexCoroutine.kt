/*
 * Reads the saved Chinese layout once and selects its segment in the control.
 */
package app.ime.action

import com.weike.ime.MainActivity
import kotlinx.coroutines.flow.first
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal suspend fun selectIndex(
    activity: MainActivity,
    pager: SegmentedControl,
    items: List<Any?>,
) {
    val saved = activity.container.settings.chineseLayout.first()
    // An unmatched layout makes indexOf return -1, so segment 0 is selected; with items [A, B] and
    // B saved, segment 1 is selected.
    val selected = items.indexOf(saved).takeIf { it >= 0 } ?: 0
    pager.setSelectedIndex(selected, false)
}

fun launchSelectIndex(activity: MainActivity, pager: SegmentedControl, items: List<Any?>) = activity.lifecycleScope.launch { selectIndex(activity, pager, items) }
