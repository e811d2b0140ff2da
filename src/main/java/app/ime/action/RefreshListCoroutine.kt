package app.ime.action

import com.weike.ime.MainActivity

internal suspend fun refreshList(activity: MainActivity, items: ArrayList<Any?>) {
    // Passes the caller's own list, not a copy.
    activity.container.settings.refreshItems(items)
}
