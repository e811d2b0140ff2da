/*
 * Reads the saved dark mode once, redraws the preview keyboard in that mode and selects the
 * matching segment.
 */
package app.ime.action

import com.weike.ime.MainActivity
import kotlinx.coroutines.flow.first
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal suspend fun applyThemeSelection(
    activity: MainActivity,
    view: PreviewKeyboardView,
    pager: SegmentedControl,
    items: List<Any?>,
) {
    val saved = activity.container.settings.darkMode.first()
    view.mode = saved
    view.invalidate()
    // Selects the segment whose item equals the saved mode; if none matches, indexOf gives -1 and
    // segment 0 is selected instead.
    val selected = items.indexOf(saved).takeIf { it >= 0 } ?: 0
    pager.setSelectedIndex(selected, false)
}

fun launchApplyThemeSelection(activity: MainActivity, view: PreviewKeyboardView, pager: SegmentedControl, items: List<Any?>) =
    activity.lifecycleScope.launch { applyThemeSelection(activity, view, pager, items) }
