package app.ime.action

import androidx.lifecycle.lifecycleScope
import com.weike.ime.MainActivity
import kotlinx.coroutines.launch

/** Sets the double-space period toggle (OptionCardBinder default mode) from the stored value. */
fun launchApplyOptionN(toggle: ToggleSwitch, activity: MainActivity) = activity.lifecycleScope.launch { activity.applySecondaryToggle(toggle) }
