package app.ime.action;

import androidx.lifecycle.LifecycleOwnerKt;

import com.weike.ime.MainActivity;

/**
 * Callback for a toggle card. The mode fixed at construction picks which update task runs in the
 * activity's lifecycle scope with this toggle and activity.
 */
public final class OptionCardBinder implements x0.l_2 {
    public final MainActivity activity;
    public final ToggleSwitch panel;
    public final int mode;

    public OptionCardBinder(MainActivity mainActivity, ToggleSwitch toggleSwitch, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
        this.panel = toggleSwitch;
    }

    @Override
    public final Object h(Object obj) {
        // The unit value is returned whichever task is chosen.
        k0.g_2 unit = k0.g_2.a;
        ToggleSwitch toggleSwitch = this.panel;
        MainActivity mainActivity = this.activity;
        // Modes 0 to 9 each map to one task. Any other value, including negatives or 10 and above,
        // runs ApplyOptionN, so a new mode needs its own case before the default.
        switch (this.mode) {
            case 0: {
                int initMarker = MainActivity.initMarker;
                H0.z_2.k(LifecycleOwnerKt.getLifecycleScope(mainActivity), null, null, new ApplyOptionW(toggleSwitch, mainActivity, null), 3);
                return unit;
            }
            case 1: {
                int initMarker = MainActivity.initMarker;
                H0.z_2.k(LifecycleOwnerKt.getLifecycleScope(mainActivity), null, null, new ApplyOptionX(toggleSwitch, mainActivity, null), 3);
                return unit;
            }
            case 2: {
                int initMarker = MainActivity.initMarker;
                H0.z_2.k(LifecycleOwnerKt.getLifecycleScope(mainActivity), null, null, new SetFlagTask(toggleSwitch, mainActivity, null), 3);
                return unit;
            }
            case 3: {
                int initMarker = MainActivity.initMarker;
                H0.z_2.k(LifecycleOwnerKt.getLifecycleScope(mainActivity), null, null, new ToggleSettingUpdater(toggleSwitch, mainActivity, null), 3);
                return unit;
            }
            case 4: {
                int initMarker = MainActivity.initMarker;
                H0.z_2.k(LifecycleOwnerKt.getLifecycleScope(mainActivity), null, null, new ToggleFlagAction(toggleSwitch, mainActivity, null), 3);
                return unit;
            }
            case 5: {
                int initMarker = MainActivity.initMarker;
                H0.z_2.k(LifecycleOwnerKt.getLifecycleScope(mainActivity), null, null, new ToggleFlagBAction(toggleSwitch, mainActivity, null), 3);
                return unit;
            }
            case 6: {
                int initMarker = MainActivity.initMarker;
                H0.z_2.k(LifecycleOwnerKt.getLifecycleScope(mainActivity), null, null, new ApplyToggleB(toggleSwitch, mainActivity, null), 3);
                return unit;
            }
            case 7: {
                int initMarker = MainActivity.initMarker;
                H0.z_2.k(LifecycleOwnerKt.getLifecycleScope(mainActivity), null, null, new ApplyToggleA(toggleSwitch, mainActivity, null), 3);
                return unit;
            }
            case 8: {
                int initMarker = MainActivity.initMarker;
                H0.z_2.k(LifecycleOwnerKt.getLifecycleScope(mainActivity), null, null, new LongSentenceSwitchUpdater(toggleSwitch, mainActivity, null), 3);
                return unit;
            }
            case 9: {
                int initMarker = MainActivity.initMarker;
                H0.z_2.k(LifecycleOwnerKt.getLifecycleScope(mainActivity), null, null, new ToggleOptionUpdater(toggleSwitch, mainActivity, null), 3);
                return unit;
            }
            default: {
                int initMarker = MainActivity.initMarker;
                H0.z_2.k(LifecycleOwnerKt.getLifecycleScope(mainActivity), null, null, new ApplyOptionN(toggleSwitch, mainActivity, null), 3);
                return unit;
            }
        }
    }
}
