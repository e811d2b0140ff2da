/*
 * Replaces one nine-key symbol with new text, or appends the text when there is no old value, and
 * saves the list to settings.
 */
package app.ime.action

import com.weike.ime.MainActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

suspend fun replaceEntryTask(activity: MainActivity, oldValue: String?, newValue: String) {
    val list = activity.nineKeySymbols.toMutableList()
    val c = activity.container
    if (oldValue != null) {
        // indexOf finds the first match, so only the first of several duplicates is replaced.
        val i = list.indexOf(oldValue)
        // An entry removed meanwhile is added again with the new text.
        if (i < 0) list.add(newValue) else list[i] = newValue
    } else {
        list.add(newValue)
    }
    c.settings.saveEntries(list)
}

fun launchReplaceEntryTask(activity: MainActivity, oldValue: String?, newValue: String) =
    activity.lifecycleScope.launch { replaceEntryTask(activity, oldValue, newValue) }
