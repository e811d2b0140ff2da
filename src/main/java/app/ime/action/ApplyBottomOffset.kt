package app.ime.action

import com.weike.ime.MainActivity
import kotlinx.coroutines.flow.first

suspend fun MainActivity.applyBottomOffset(control: SegmentedControl) {
    // The stored level is used as the index directly, without a shift.
    control.setSelectedIndex(container.settings.bottomOffsetLevel.first(), false)
}
