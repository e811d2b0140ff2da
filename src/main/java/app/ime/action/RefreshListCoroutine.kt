/*
 * Launches a refresh of the given items through the settings store, on the activity's lifecycle
 * scope.
 */
package app.ime.action

import com.weike.ime.MainActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal suspend fun refreshList(activity: MainActivity, items: ArrayList<Any?>) {
    activity.container.settings.refreshItems(items)
}

/**
 * Passes a new ArrayList copy, so refreshItems never receives the caller's own list.
 */
fun launchRefreshList(activity: MainActivity, items: List<Any?>) = activity.lifecycleScope.launch { refreshList(activity, ArrayList(items)) }
