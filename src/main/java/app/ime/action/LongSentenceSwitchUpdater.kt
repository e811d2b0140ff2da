package app.ime.action

import com.weike.ime.MainActivity
import kotlinx.coroutines.flow.first

internal class LongSentenceSwitchUpdater(
    private val targetView: SwitchView,
    private val activity: MainActivity,
) {
    suspend operator fun invoke() {
        // Reads one current value only, so later setting changes won't move the switch.
        targetView.setChecked(activity.container.settings.longSentenceEnabled.first(), false)
    }
}
