/*
 * A custom view that draws a small static mock of the keyboard: a rounded panel, a candidate bar
 * with three sample words, and three rows of keys. Callers set the public mode and textSizeStep
 * fields. onDraw reads the mode's ordinal to choose a dark panel, a light panel, or a
 * half-and-half split. textSizeStep scales only the candidate-bar text. One Paint and one bounds
 * rectangle are reused on every draw.
 */
package app.ime.action;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;

import app.dictionary.DarkMode;
import kotlin.NoWhenBranchMatchedException;

public final class PreviewKeyboardView extends View {

    /**
     * Candidate text size is (11 + step × 1.15) dp. Step 0 gives 11dp, step 3 gives 14.45dp and
     * step -3 gives 7.55dp.
     */
    public int textSizeStep;

    public DarkMode mode;

    /**
     * Read once at construction; every dp measurement used in drawing is multiplied by it.
     */
    public final float density = getResources().getDisplayMetrics().density;

    public final Paint paint;

    public final RectF bounds = new RectF();

    public PreviewKeyboardView(Context context) {
        super(context);
        // Flag 1 turns on anti-aliasing for the rounded shapes and the text.
        Paint paint = new Paint(1);
        this.paint = paint;
        this.mode = DarkMode.DARK;
        // The view is full width and 142dp tall.
        setLayoutParams(new LinearLayout.LayoutParams(-1, (int) (((float) 142) * this.density)));
    }

    /**
     * z selects the dark palette. The panel fills bounds, so onDraw must set bounds before calling
     * this.
     */
    public final void drawPanel(Canvas canvas, boolean z) {
        int i;
        int rgb = z ? Color.rgb(38, 39, 42) : Color.rgb(242, 244, 247);
        int rgb2 = z ? Color.rgb(76, 78, 83) : -1;
        int rgb3 = z ? Color.rgb(247, 248, 249) : Color.rgb(28, 31, 35);
        if (z) {
            i = 190;
        } else {
            i = 114;
        }
        int rgb4 = Color.rgb(z ? 181 : 100, z ? 184 : 106, i);
        float f = this.density;
        float f2 = 10.0f * f;
        float f3 = 42.0f * f;
        Paint paint = this.paint;
        paint.setColor(rgb);
        RectF rectF = this.bounds;
        canvas.drawRoundRect(rectF, 20.0f * f, 20.0f * f, paint);
        paint.setColor(z ? Color.rgb(52, 54, 58) : Color.rgb(231, 235, 240));
        RectF rectF2 = new RectF(f2, f2, ((float) getWidth()) - f2, f2 + f3);
        canvas.drawRoundRect(rectF2, 12.0f * f, 12.0f * f, paint);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextSize((((float) 11) + (((float) this.textSizeStep) * 1.15f)) * f);
        paint.setColor(rgb3);
        canvas.drawText("今天", f2 + (12.0f * f), (0.63f * f3) + f2, paint);
        paint.setColor(rgb4);
        canvas.drawText("候选词", ((float) getWidth()) * 0.39f, (0.63f * f3) + f2, paint);
        canvas.drawText("输入法", ((float) getWidth()) * 0.69f, (f3 * 0.63f) + f2, paint);
        // Keys start 9dp below the 42dp candidate bar, and the bar itself sits 10dp from the top.
        float keysTop = (9.0f * f) + f2 + f3;
        float height = (((float) getHeight()) - keysTop) - f2;
        int i2 = 0;
        // Three key rows with 8, 7 and 5 keys; only the first two rows get letters.
        for (int i4 : new int[]{8, 7, 5}) {
            int i5 = i2 + 1;
            // Row height divides the remaining space among three rows with two 5dp gaps. At
            // density 1 in a 142px-tall view, that is (71 − 10) / 3 ≈ 20.3px.
            float f4 = (height - (5.0f * f * 2.0f)) / 3.0f;
            // Key width divides the inner width among n keys with n − 1 gaps of 5dp. At density 1
            // in a 360px-wide view, the first row gives (360 − 20 − 35) / 8 ≈ 38.1px per key.
            float width = (((((float) getWidth()) - (f2 * 2.0f)) - (((float) (i4 - 1)) * 5.0f * f)) / ((float) i4));
            float f5 = keysTop + ((f4 + (5.0f * f)) * ((float) i2));
            for (int i6 = 0; i6 < i4; i6++) {
                float f6 = f2 + ((width + (5.0f * f)) * ((float) i6));
                paint.setColor(rgb2);
                RectF rectF3 = new RectF(f6, f5, f6 + width, f4 + f5);
                canvas.drawRoundRect(rectF3, 7.0f * f, 7.0f * f, paint);
                if (i2 < 2) {
                    paint.setTextAlign(Paint.Align.CENTER);
                    paint.setTypeface(Typeface.DEFAULT);
                    paint.setTextSize(8.0f * f);
                    paint.setColor(rgb3);
                    // Letters count on from 'A': row 0 shows A–H and row 1 shows I–O (indices
                    // 8–14). The mod 26 keeps the letter within the alphabet.
                    canvas.drawText(String.valueOf((char) (((i2 * 8) + i6) % 26 + 65)), f6 + (width / 2.0f), f5 + (0.64f * f4), paint);
                }
            }
            i2 = i5;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Bounds are refreshed on every frame so a resize is picked up.
        this.bounds.set(0.0f, 0.0f, (float) getWidth(), (float) getHeight());
        int ordinal = this.mode.ordinal();
        if (ordinal == 0) {
            drawPanel(canvas, true);
        } else if (ordinal != 1) {
            if (ordinal == 2) {
                // Split preview: light panel on the left half, dark panel on the right half.
                canvas.save();
                canvas.clipRect(0.0f, 0.0f, ((float) getWidth()) / 2.0f, (float) getHeight());
                drawPanel(canvas, false);
                canvas.restore();
                canvas.save();
                canvas.clipRect(((float) getWidth()) / 2.0f, 0.0f, (float) getWidth(), (float) getHeight());
                drawPanel(canvas, true);
                canvas.restore();
                Paint paint = this.paint;
                paint.setColor(Color.argb(35, 255, 255, 255));
                float width = (((float) getWidth()) / 2.0f) - (this.density / 2.0f);
                float width2 = (((float) getWidth()) / 2.0f) + (this.density / 2.0f);
                // Draws a 1dp translucent white line over the seam between the two halves.
                canvas.drawRect(width, 0.0f, width2, (float) getHeight(), paint);
                return;
            }
            // Reached only when the ordinal is above 2.
            throw new NoWhenBranchMatchedException();
        } else {
            drawPanel(canvas, false);
        }
    }
}
