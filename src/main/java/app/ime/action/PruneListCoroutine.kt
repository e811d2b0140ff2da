package app.ime.action

import com.weike.ime.MainActivity

internal suspend fun pruneList(activity: MainActivity, items: ArrayList<Any?>) {
    // Passes the caller's list itself, so it is shared, not copied.
    activity.container.settings.pruneItems(items)
}
