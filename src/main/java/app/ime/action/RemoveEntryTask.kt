/*
 * Saves the activity's nine-key symbol list without a given entry, launched in the lifecycle
 * scope.
 */
package app.ime.action

import com.weike.ime.MainActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

suspend fun removeEntryTask(activity: MainActivity, value: String) {
    val c = activity.container
    val entries = activity.nineKeySymbols
    val list = ArrayList<String>()
    for (item in entries) {
        // Every copy equal to value is dropped; with no match, the list is saved unchanged.
        if (item != value) list.add(item)
    }
    c.settings.saveEntries(list)
}

fun launchRemoveEntryTask(activity: MainActivity, value: String) = activity.lifecycleScope.launch { removeEntryTask(activity, value) }
