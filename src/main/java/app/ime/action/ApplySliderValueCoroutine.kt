/*
 * Reads the saved candidate text size once and shows it in both the preview keyboard and the
 * segmented control.
 */
package app.ime.action

import com.weike.ime.MainActivity
import kotlinx.coroutines.flow.first
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal suspend fun applySliderValue(
    activity: MainActivity,
    slider: PreviewKeyboardView,
    pager: SegmentedControl,
) {
    val saved = activity.container.settings.candidateTextSizeFlow.first()
    slider.textSizeStep = saved.coerceIn(-3, 3)
    slider.invalidate()
    // Offsets the raw saved level by 3, so level -3 selects segment 0 and level 3 selects segment
    // 6.
    pager.setSelectedIndex(saved + 3, false)
}

fun launchApplySliderValue(activity: MainActivity, slider: PreviewKeyboardView, pager: SegmentedControl) =
    activity.lifecycleScope.launch { applySliderValue(activity, slider, pager) }
