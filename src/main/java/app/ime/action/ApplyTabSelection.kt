/*
 * Selects the tab whose option equals the first value of punctuationFlow, without notifying the
 * control's listener.
 */
package app.ime.action

import app.dictionary.CandidateItem
import com.weike.ime.MainActivity
import kotlinx.coroutines.flow.first
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

suspend fun MainActivity.applyTabSelection(control: SegmentedControl, options: List<CandidateItem>) {
    val selected = container.settings.punctuationFlow.first()
    // indexOf gives -1 when the stored value is not among the options, so the first tab is
    // selected instead.
    control.setSelectedIndex(options.indexOf(selected).takeIf { it >= 0 } ?: 0, false)
}

fun launchApplyTabSelection(activity: MainActivity, control: SegmentedControl, options: List<CandidateItem>) = activity.lifecycleScope.launch { activity.applyTabSelection(control, options) }
