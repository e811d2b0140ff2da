package app.ime.action

import com.weike.ime.MainActivity
import kotlinx.coroutines.flow.first

suspend fun MainActivity.applyHeightLevel(control: SegmentedControl) {
    // Stored level -2..2 shifts to control index 0..4.
    control.setSelectedIndex(container.settings.heightLevel.first() + 2, false)
}
