/*
 * Syncs the logo style picker with the stored keyboardLogoConfig: it selects the matching choice
 * without notifying, and it shows the custom image row only when the style is CUSTOM. The row
 * comes through a lambda, and the launcher reads it from a Ref.ObjectRef when the coroutine runs,
 * so the row assigned to the ref by that time is the one used.
 */
package app.ime.action

import android.view.View
import android.widget.LinearLayout
import app.dictionary.ImageChoice
import com.weike.ime.MainActivity
import kotlinx.coroutines.flow.first
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

suspend fun MainActivity.updateCustomImageChoices(
    preview: SegmentedControl,
    choices: List<ImageChoice>,
    customImageChoices: () -> LinearLayout
) {
    val config = container.settings.keyboardLogoConfig.first()
    // A style not found in choices falls back to index 0.
    preview.setSelectedIndex(choices.indexOf(config.style).takeIf { it >= 0 } ?: 0, false)
    // GONE removes the row from layout rather than only hiding it.
    customImageChoices().visibility =
        if (config.style == ImageChoice.CUSTOM) View.VISIBLE else View.GONE
}

/**
 * row.element is read inside the coroutine, not at launch time.
 */
fun launchUpdateCustomImageChoices(activity: MainActivity, preview: SegmentedControl, choices: List<ImageChoice>, row: Ref.ObjectRef<LinearLayout>) =
    activity.lifecycleScope.launch { activity.updateCustomImageChoices(preview, choices) { row.element } }
