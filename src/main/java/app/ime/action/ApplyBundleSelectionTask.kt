package app.ime.action

import app.dictionary.BundleStatus
import com.weike.ime.MainActivity

suspend fun applyBundleSelectionTask(list: List<BundleStatus>, which: Int, activity: MainActivity) {
    val c = activity.container
    val state = list[which]
    c.settings.applyBundleSelection(state)
    if (state == BundleStatus.NEVER) c.inputHistory.clearAll()
}
