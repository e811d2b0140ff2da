package app.ime.action

import app.dictionary.CandidateItem
import com.weike.ime.MainActivity
import kotlinx.coroutines.flow.first

suspend fun MainActivity.applyTabSelection(control: SegmentedControl, options: List<CandidateItem>) {
    val selected = container.settings.selectedCandidate.first()
    // A candidate missing from options selects the first tab.
    control.setSelectedIndex(options.indexOf(selected).takeIf { it >= 0 } ?: 0, false)
}
