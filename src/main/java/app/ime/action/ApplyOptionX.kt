package app.ime.action

import androidx.lifecycle.lifecycleScope
import com.weike.ime.MainActivity
import kotlinx.coroutines.launch

/** Sets the local prediction learning toggle (OptionCardBinder mode 1) from the stored value. */
fun launchApplyOptionX(toggle: ToggleSwitch, activity: MainActivity) = activity.lifecycleScope.launch { applySecondSwitchState(toggle, activity) }
