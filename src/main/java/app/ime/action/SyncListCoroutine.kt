/*
 * Launches refreshItems on a copy of the given items, the same call refreshList makes.
 */
package app.ime.action

import com.weike.ime.MainActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal suspend fun syncList(activity: MainActivity, items: ArrayList<Any?>) {
    activity.container.settings.refreshItems(items)
}

/**
 * Returns the launched Job, which lifecycleScope cancels when the activity is destroyed.
 */
fun launchSyncList(activity: MainActivity, items: List<Any?>) = activity.lifecycleScope.launch { syncList(activity, ArrayList(items)) }
