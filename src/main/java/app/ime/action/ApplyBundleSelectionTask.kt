/*
 * Saves the bundle status picked from a list into settings, and the launcher runs this in the
 * activity's lifecycle scope.
 */
package app.ime.action

import app.dictionary.BundleStatus
import com.weike.ime.MainActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

suspend fun applyBundleSelectionTask(list: List<BundleStatus>, which: Int, activity: MainActivity) {
    val c = activity.container
    val state = list[which]
    c.settings.applyBundleSelection(state)
    // Only NEVER also wipes all stored input history; other statuses keep it.
    if (state == BundleStatus.NEVER) c.inputHistory.clearAll()
}

fun launchApplyBundleSelectionTask(which: Int, activity: MainActivity, list: List<BundleStatus>) =
    activity.lifecycleScope.launch { applyBundleSelectionTask(list, which, activity) }
