package app.ime.keyboard;

import com.weike.ime.MainActivity;

import app.ime.action.SoundVolumeTaskKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Slider listener taking (fraction, finished). Kind 1 is the key-volume slider of the settings
 * screen: target is the MainActivity, and the volume is saved once the finger lifts, not on every
 * move.
 */
public final class VolumeSliderListener implements Function2 {
    public final int kind;
    public final Object target;

    public VolumeSliderListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object fraction, Object finished) {
        if (this.kind == 1 && ((Boolean) finished).booleanValue()) {
            SoundVolumeTaskKt.launchSoundVolumeTask((MainActivity) this.target, ((Float) fraction).floatValue());
        }
        return Unit.INSTANCE;
    }
}
