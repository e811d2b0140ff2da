package app.core;

import android.animation.ValueAnimator;

import app.ime.action.ToggleSwitch;

/**
 * Moves the thumb of a ToggleSwitch along with its slide animation and redraws it each frame.
 */
public final class ToggleAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final ToggleSwitch toggle;

    public ToggleAnimationListener(ToggleSwitch toggleSwitch) {
        this.toggle = toggleSwitch;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.toggle.progress = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        this.toggle.invalidate();
    }
}
