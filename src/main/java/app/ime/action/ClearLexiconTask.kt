/*
 * Erases all of the container's input history in one suspending call.
 */
package app.ime.action

import com.weike.ime.MainActivity

suspend fun clearLexiconTask(activity: MainActivity) {
    val c = activity.container
    c.inputHistory.clearAll()
}
