/*
 * Reads the stored bottom offset level once and selects that index on the segmented control
 * without calling its listener; the launch helper runs this in the activity's lifecycle scope.
 */
package app.ime.action

import com.weike.ime.MainActivity
import kotlinx.coroutines.flow.first
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

suspend fun MainActivity.applyBottomOffset(control: SegmentedControl) {
    // The level is used as the index directly, and setSelectedIndex clamps it into the tab range.
    control.setSelectedIndex(container.settings.bottomOffsetLevel.first(), false)
}

fun launchApplyBottomOffset(control: SegmentedControl, activity: MainActivity) = activity.lifecycleScope.launch { activity.applyBottomOffset(control) }
