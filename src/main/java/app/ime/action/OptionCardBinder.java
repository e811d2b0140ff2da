/*
 * Calls one of eleven functions, chosen by the mode fixed at construction, and passes each one the
 * same ToggleSwitch and the activity. invoke never reads its argument and returns Unit from every
 * branch. So one binder can be invoked any number of times, and the only work it does is whatever
 * the selected function does with the switch.
 */
package app.ime.action;

import androidx.lifecycle.LifecycleOwnerKt;

import com.weike.ime.MainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OptionCardBinder implements Function1 {
    public final MainActivity activity;
    public final ToggleSwitch panel;
    public final int mode;

    /**
     * The parameters come in a different order from the fields: activity first, then the switch,
     * then mode.
     */
    public OptionCardBinder(MainActivity mainActivity, ToggleSwitch toggleSwitch, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
        this.panel = toggleSwitch;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        ToggleSwitch toggleSwitch = this.panel;
        MainActivity mainActivity = this.activity;
        // Modes 0 to 9 each map to one task. Any other value, including negatives or 10 and above,
        // sets the double-space period toggle, so a new mode needs its own case before the default.
        switch (this.mode) {
            case 0: {
                int initMarker = MainActivity.initMarker;
                // Every branch passes the switch first and the activity second.
                SwitchStateLaunchersKt.launchApplyPredictionSwitchState(toggleSwitch, mainActivity);
                return unit;
            }
            case 1: {
                int initMarker = MainActivity.initMarker;
                SwitchStateLaunchersKt.launchApplyPredictionLearningSwitchState(toggleSwitch, mainActivity);
                return unit;
            }
            case 2: {
                int initMarker = MainActivity.initMarker;
                // Modes 2, 3, 4, 5 and 8 call functions from other holder classes.
                // SwitchStateLaunchersKt serves modes 0, 1, 6, 7, 9 and the default.
                SetFlagTaskKt.launchApplyCloseButtonSwitchState(toggleSwitch, mainActivity);
                return unit;
            }
            case 3: {
                int initMarker = MainActivity.initMarker;
                ToggleSettingUpdaterKt.launchPunctuationShortcutsSwitchUpdater(toggleSwitch, mainActivity);
                return unit;
            }
            case 4: {
                int initMarker = MainActivity.initMarker;
                ToggleFlagActionKt.launchCursorSliderSwitchUpdater(toggleSwitch, mainActivity);
                return unit;
            }
            case 5: {
                int initMarker = MainActivity.initMarker;
                ToggleFlagBActionKt.launchExpressionSwitchUpdater(toggleSwitch, mainActivity);
                return unit;
            }
            case 6: {
                int initMarker = MainActivity.initMarker;
                SwitchStateLaunchersKt.launchApplyClipboardHistorySwitchState(toggleSwitch, mainActivity);
                return unit;
            }
            case 7: {
                int initMarker = MainActivity.initMarker;
                SwitchStateLaunchersKt.launchApplyRecentPasteSwitchState(toggleSwitch, mainActivity);
                return unit;
            }
            case 8: {
                int initMarker = MainActivity.initMarker;
                LongSentenceSwitchUpdaterKt.launchQuickImeSwitchUpdater(toggleSwitch, mainActivity);
                return unit;
            }
            case 9: {
                int initMarker = MainActivity.initMarker;
                SwitchStateLaunchersKt.launchApplyAutoCapitalizeSwitchState(toggleSwitch, mainActivity);
                return unit;
            }
            default: {
                int initMarker = MainActivity.initMarker;
                SwitchStateLaunchersKt.launchApplyDoubleSpacePeriodSwitchState(toggleSwitch, mainActivity);
                return unit;
            }
        }
    }
}
