package app.ime.action

import androidx.lifecycle.lifecycleScope
import com.weike.ime.MainActivity
import kotlinx.coroutines.launch

/** Sets the next-word suggestions toggle (OptionCardBinder mode 0) from the stored value. */
fun launchApplyOptionW(toggle: ToggleSwitch, activity: MainActivity) = activity.lifecycleScope.launch { applyFirstSwitchState(toggle, activity) }
