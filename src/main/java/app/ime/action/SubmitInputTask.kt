/*
 * Saves an input field's trimmed text against the app entry at the current selection index, then
 * clears the field.
 */
package app.ime.action

import android.widget.EditText
import app.dictionary.AppEntry
import com.weike.ime.MainActivity
import kotlin.jvm.internal.Ref
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

suspend fun submitInputTask(activity: MainActivity, input: EditText, entries: List<AppEntry>, selection: Ref.IntRef) {
    val c = activity.container
    val value = input.text.toString()
    // A blank package name names no app, so nothing is saved.
    if (value.isBlank()) return
    // selection is a shared mutable box read only when this coroutine runs, so any change made
    // before then picks a different entry.
    val s = selection.element
    val key = entries[s]
    c.settings.updatePack(value.trim(), key)
    input.text.clear()
}

fun launchSubmitInputTask(activity: MainActivity, input: EditText, entries: List<AppEntry>, selection: Ref.IntRef) =
    activity.lifecycleScope.launch { submitInputTask(activity, input, entries, selection) }
