/*
 * Selects the segmented control tab for the stored height level without notifying its listener;
 * the helper launches this in the lifecycle scope.
 */
package app.ime.action

import com.weike.ime.MainActivity
import kotlinx.coroutines.flow.first
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

suspend fun MainActivity.applyHeightLevel(control: SegmentedControl) {
    // Adding 2 reverses saveHeightLevel's mapping, so level -2..2 becomes index 0..4; for example,
    // level -1 selects index 1.
    control.setSelectedIndex(container.settings.heightLevel.first() + 2, false)
}

fun launchApplyHeightLevel(control: SegmentedControl, activity: MainActivity) = activity.lifecycleScope.launch { activity.applyHeightLevel(control) }
