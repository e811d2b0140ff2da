/*
 * Reads the saved start mode once and passes it, with the given text view, to the activity's
 * layout helper.
 */
package app.ime.action

import android.widget.TextView
import com.weike.ime.MainActivity
import kotlinx.coroutines.flow.first
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal suspend fun applyViewState(activity: MainActivity, view: TextView) {
    // first() suspends until the flow emits a value.
    val layout = activity.container.settings.startModeFlow.first()
    MainActivity.applyLayout(activity, view, layout)
}

fun launchApplyViewState(activity: MainActivity, view: TextView) = activity.lifecycleScope.launch { applyViewState(activity, view) }
