package app.ime.action

import com.weike.ime.MainActivity
import kotlinx.coroutines.flow.first
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class LongSentenceSwitchUpdater(
    private val targetView: ToggleSwitch,
    private val activity: MainActivity,
) {
    suspend operator fun invoke() {
        // Reads one current value only, so later setting changes won't move the switch.
        targetView.setChecked(activity.container.settings.longSentenceEnabled.first(), false)
    }
}

fun launchLongSentenceSwitchUpdater(targetView: ToggleSwitch, activity: MainActivity) =
    activity.lifecycleScope.launch { LongSentenceSwitchUpdater(targetView, activity)() }
