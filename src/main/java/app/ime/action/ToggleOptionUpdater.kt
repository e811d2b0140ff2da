package app.ime.action

import androidx.lifecycle.lifecycleScope
import com.weike.ime.MainActivity
import kotlinx.coroutines.launch

/** Sets the English auto-capitalise toggle (OptionCardBinder mode 9) from the stored value. */
fun launchToggleOptionUpdater(toggle: ToggleSwitch, activity: MainActivity) = activity.lifecycleScope.launch { activity.applyPrimaryToggle(toggle) }
