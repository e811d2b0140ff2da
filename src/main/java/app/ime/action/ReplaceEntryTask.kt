package app.ime.action

import com.weike.ime.MainActivity

suspend fun replaceEntryTask(activity: MainActivity, oldValue: String?, newValue: String) {
    val list = activity.entries.toMutableList()
    val c = activity.container
    // Null oldValue appends; otherwise the first matching entry is overwritten in place.
    if (oldValue != null) {
        val i = list.indexOf(oldValue)
        list[i] = newValue
    } else {
        list.add(newValue)
    }
    c.settings.saveEntries(list)
}
