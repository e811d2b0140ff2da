/*
 * An on/off switch drawn as a pill-shaped track with a round thumb. checked holds the logical
 * state and progress holds the thumb's drawn position. setChecked changes the state at once and
 * animates progress toward it. A tap, on release, goes through setChecked with notification turned
 * on.
 */
package app.ime.action;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import app.core.ToggleAnimationListener;
import kotlin.jvm.functions.Function1;

public final class ToggleSwitch extends View {

    public static final int STABLE;

    public final Function1 listener;

    public final float density;

    public final Paint paint;

    public boolean checked;

    /** Thumb position, 0 = off and 1 = on. */
    public float progress;

    static {
        STABLE = 0;
    }

    public ToggleSwitch(Context context, boolean z, Function1 listener) {
        super(context);
        this.listener = listener;
        this.density = getResources().getDisplayMetrics().density;
        this.paint = new Paint(1);
        this.checked = z;
        // The thumb starts already at rest, so the switch shows no animation when first displayed.
        this.progress = z ? 1.0f : 0.0f;
        // The switch is 52dp wide and 32dp tall.
        setLayoutParams(new LinearLayout.LayoutParams((int) (((float) 52) * this.density), (int) (((float) 32) * this.density)));
        setClickable(true);
        setContentDescription("开关");
    }

    /**
     * Setting the same state does nothing, with no animation and no callback. The animation starts
     * from the current progress, so a reversal mid-way continues from where the thumb is. z2
     * decides whether the listener is told.
     */
    public final void setChecked(boolean z, boolean z2) {
        if (this.checked != z) {
            this.checked = z;
            ValueAnimator ofFloat = ValueAnimator.ofFloat(new float[]{this.progress, z ? 1.0f : 0.0f});
            ofFloat.setDuration(180L);
            ofFloat.setInterpolator(new DecelerateInterpolator());
            ofFloat.addUpdateListener(new ToggleAnimationListener(this));
            ofFloat.start();
            if (z2) {
                this.listener.invoke(Boolean.valueOf(z));
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        RectF rectF = new RectF(0.0f, 0.0f, (float) getWidth(), (float) getHeight());
        Paint paint = this.paint;
        paint.setColor(this.checked ? Color.rgb(18, 95, 142) : getContext().getColor(2131034205));
        canvas.drawRoundRect(rectF, ((float) getHeight()) / 2.0f, ((float) getHeight()) / 2.0f, paint);
        paint.setColor(getContext().getColor(2131034207));
        // The thumb centre moves from h/2 to w − h/2 as progress goes from 0 to 1, with radius h/2
        // − 4.5dp. At 52×32px (density 1), x runs from 16 to 36 with radius 11.5.
        canvas.drawCircle((((float) getHeight()) / 2.0f) + (((float) (getWidth() - getHeight())) * this.progress), ((float) getHeight()) / 2.0f, (((float) getHeight()) / 2.0f) - (this.density * 4.5f), paint);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Action 1 is ACTION_UP, so the switch toggles on release. Returning true for every event
        // keeps the whole gesture on this view.
        if (motionEvent.getActionMasked() == 1) {
            setChecked(!this.checked, true);
            super.performClick();
        }
        return true;
    }

    @Override
    public final boolean performClick() {
        super.performClick();
        return true;
    }
}
