/*
 * A horizontal slider that holds a fraction between 0 and 1. onDraw paints a rounded track, fills
 * it up to the fraction, and draws an outlined thumb at that point. On down, move and up,
 * onTouchEvent sets the fraction from the touch x, redraws, and sends the fraction to
 * changeListener together with a flag that is true only on up.
 */
package app.ime.action;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

public final class VolumeSlider extends View {
    public final Paint paint;
    public float fraction;
    public final Function2 changeListener;
    public final float density;
    public final RectF trackRect;

    public VolumeSlider(Context context, Function2 changeListener) {
        super(context);
        this.changeListener = changeListener;
        this.density = getResources().getDisplayMetrics().density;
        this.paint = new Paint(1);
        // The starting value is 0.7, and every later write is clamped to 0..1.
        this.fraction = RangesKt.coerceIn(0.7f, 0.0f, 1.0f);
        this.trackRect = new RectF();
        setContentDescription("按键音量");
        setLayoutParams(new LinearLayout.LayoutParams(-1, (int) (48 * this.density)));
        setClickable(true);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float insetDp = 2;
        float trackHeightDp = 18;
        float density = this.density;
        float trackHeight = trackHeightDp * density;
        // The track is 18 dp tall, centred vertically and inset 2 dp on each side. Example: at
        // density 2 in a 96 px tall view, it is 36 px high with its top at 30.
        float top = (getHeight() - trackHeight) / 2.0f;
        RectF rectF = this.trackRect;
        rectF.set(insetDp * density, top, getWidth() - (insetDp * density), top + trackHeight);
        Paint paint = this.paint;
        paint.setColor(getContext().getColor(2131034205));
        float radiusDivisor = 2;
        canvas.drawRoundRect(rectF, trackHeight / radiusDivisor, trackHeight / radiusDivisor, paint);
        if (this.fraction > 0.0f) {
            RectF filledRect = new RectF(rectF.left, rectF.top, rectF.left + (rectF.width() * this.fraction), rectF.bottom);
            paint.setColor(Color.rgb(0x12, 0x5f, 0x8e));
            canvas.drawRoundRect(filledRect, trackHeight / radiusDivisor, trackHeight / radiusDivisor, paint);
        }
        // The thumb centre follows the fraction along the inset track: with left 4, width 200 and
        // fraction 0.7, it sits at x 144.
        float thumbX = rectF.left + (rectF.width() * this.fraction);
        float shadowOffset = this.density;
        paint.setShadowLayer(insetDp * shadowOffset, 0.0f, shadowOffset, 855638016);
        setLayerType(1, paint);
        paint.setColor(getContext().getColor(2131034207));
        canvas.drawCircle(thumbX, rectF.centerY(), 13 * this.density, paint);
        // The shadow is cleared after the thumb fill, so the 1 dp outline carries none. The style
        // is reset to FILL at the end so the next onDraw starts from a fill.
        paint.clearShadowLayer();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(this.density);
        paint.setColor(getContext().getColor(2131034206));
        canvas.drawCircle(thumbX, rectF.centerY(), 13 * this.density, paint);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public final boolean performClick() {
        super.performClick();
        return true;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Only down, up and move update the fraction; other actions, such as cancel, go to the
        // default View handling.
        if (event.getActionMasked() == 0 || event.getActionMasked() == 1 || event.getActionMasked() == 2) {
            float inset = 2 * this.density;
            // Maps x across the inset track and clamps it. Example: in a 208 px wide view at
            // density 2, the inset is 4, so x 144 gives (144-4)/200 = 0.7, and any x left of the
            // track gives 0.
            this.fraction = RangesKt.coerceIn((event.getX() - inset) / (getWidth() - (inset * 2)), 0.0f, 1.0f);
            invalidate();
            this.changeListener.invoke(Float.valueOf(this.fraction), Boolean.valueOf(event.getActionMasked() == 1));
            // The click is performed only on up, so click handling runs once per gesture.
            if (event.getActionMasked() == 1) {
                super.performClick();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
