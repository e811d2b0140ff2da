package app.ime.action

import com.weike.ime.MainActivity
import kotlinx.coroutines.flow.first

internal suspend fun selectIndex(
    activity: MainActivity,
    pager: SegmentedControl,
    items: List<Any?>,
) {
    val saved = activity.container.settings.chineseLayout.first()
    // A saved layout not found in items falls back to the first segment.
    val selected = items.indexOf(saved).takeIf { it >= 0 } ?: 0
    pager.setSelectedIndex(selected, animate = false)
}
