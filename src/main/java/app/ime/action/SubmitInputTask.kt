package app.ime.action

import android.widget.EditText
import app.dictionary.AppEntry
import com.weike.ime.MainActivity
import kotlin.jvm.internal.Ref

suspend fun submitInputTask(activity: MainActivity, input: EditText, entries: List<AppEntry>, selection: Ref.IntRef) {
    val c = activity.container
    val value = input.text.toString()
    val s = selection.element
    val key = entries[s]
    // Trimmed text is stored against the selected entry, then the field is cleared.
    c.settings.updatePack(value.trim(), key)
    input.text.clear()
}
