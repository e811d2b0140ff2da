/*
 * Selects the segment matching the stored haptic setting: the body reads the first value of
 * hapticFlow and passes its position in values to the control.
 */
package app.ime.action

import app.dictionary.DefaultOptions
import com.weike.ime.MainActivity
import kotlinx.coroutines.flow.first
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

private suspend fun scrollToIndexTask(
    listView: SegmentedControl,
    values: List<DefaultOptions>,
    host: MainActivity
) {
    val container = host.container
    val current = container.settings.hapticFlow.first()
    // A stored value not found in values falls back to the first segment, index 0.
    val index = values.indexOf(current).let { if (it < 0) 0 else it }
    listView.setSelectedIndex(index, false)
}

fun launchScrollToIndexTask(host: MainActivity, listView: SegmentedControl, values: List<DefaultOptions>) =
    host.lifecycleScope.launch { scrollToIndexTask(listView, values, host) }
