package app.ime.action

import androidx.lifecycle.lifecycleScope
import com.weike.ime.MainActivity
import kotlinx.coroutines.launch

/** Sets the recent-copy quick paste toggle (OptionCardBinder mode 7) from the stored value. */
fun launchApplyToggleA(toggle: ToggleSwitch, activity: MainActivity) = activity.lifecycleScope.launch { applyFourthSwitchState(toggle, activity) }
