/*
 * Launches pruning of the given items through the settings store.
 */
package app.ime.action

import com.weike.ime.MainActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal suspend fun pruneList(activity: MainActivity, items: ArrayList<Any?>) {
    activity.container.settings.pruneItems(items)
}

/**
 * Passes a new ArrayList copy, so later changes the caller makes to its own list do not reach
 * pruneItems.
 */
fun launchPruneList(activity: MainActivity, items: List<Any?>) = activity.lifecycleScope.launch { pruneList(activity, ArrayList(items)) }
