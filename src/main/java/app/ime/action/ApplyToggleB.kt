package app.ime.action

import androidx.lifecycle.lifecycleScope
import com.weike.ime.MainActivity
import kotlinx.coroutines.launch

/** Sets the clipboard history toggle (OptionCardBinder mode 6) from the stored value. */
fun launchApplyToggleB(toggle: ToggleSwitch, activity: MainActivity) = activity.lifecycleScope.launch { applyThirdSwitchState(toggle, activity) }
