package app.ime.action

import androidx.lifecycle.lifecycleScope
import com.weike.ime.MainActivity
import kotlinx.coroutines.launch

// The option cards' switch loaders, launched on the activity's scope from OptionCardBinder.

/** Sets the next-word suggestions toggle (OptionCardBinder mode 0) from the stored value. */
fun launchApplyPredictionSwitchState(toggle: ToggleSwitch, activity: MainActivity) = activity.lifecycleScope.launch { applyPredictionSwitchState(toggle, activity) }

/** Sets the local prediction learning toggle (OptionCardBinder mode 1) from the stored value. */
fun launchApplyPredictionLearningSwitchState(toggle: ToggleSwitch, activity: MainActivity) = activity.lifecycleScope.launch { applyPredictionLearningSwitchState(toggle, activity) }

/** Sets the clipboard history toggle (OptionCardBinder mode 6) from the stored value. */
fun launchApplyClipboardHistorySwitchState(toggle: ToggleSwitch, activity: MainActivity) = activity.lifecycleScope.launch { applyClipboardHistorySwitchState(toggle, activity) }

/** Sets the recent-copy quick paste toggle (OptionCardBinder mode 7) from the stored value. */
fun launchApplyRecentPasteSwitchState(toggle: ToggleSwitch, activity: MainActivity) = activity.lifecycleScope.launch { applyRecentPasteSwitchState(toggle, activity) }

/** Sets the English auto-capitalise toggle (OptionCardBinder mode 9) from the stored value. */
fun launchApplyAutoCapitalizeSwitchState(toggle: ToggleSwitch, activity: MainActivity) = activity.lifecycleScope.launch { activity.applyAutoCapitalizeSwitchState(toggle) }

/** Sets the double-space period toggle (OptionCardBinder default mode) from the stored value. */
fun launchApplyDoubleSpacePeriodSwitchState(toggle: ToggleSwitch, activity: MainActivity) = activity.lifecycleScope.launch { activity.applyDoubleSpacePeriodSwitchState(toggle) }
