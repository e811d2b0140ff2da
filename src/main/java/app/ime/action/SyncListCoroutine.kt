package app.ime.action

import com.weike.ime.MainActivity

internal suspend fun syncList(activity: MainActivity, items: ArrayList<Any?>) {
    // Same call as refreshList; the caller's list is passed, not copied.
    activity.container.settings.refreshItems(items)
}
