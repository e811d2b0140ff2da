/*
 * Overlay frame for the floating keyboard. It wraps a full-size content frame and, when drag is
 * enabled, a hide button in the top end corner. Touches that start in a 156 by 58 dp region at the
 * top left move the overlay window while the drag supplier returns true. Each move passes the new
 * window position to the position listener, worked out from the window origin and finger position
 * recorded at the down event.
 */
package app.ime.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.weike.ime.ime.WeikeInputMethodService;

import app.dictionary.DarkMode;
import app.ime.action.ActionClickListener;
import app.overlay.OverlayHost;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class FloatingKeyboardView extends FrameLayout {
    public final WeikeInputMethodService service;
    /**
     * Its invoke result is cast to Boolean on every touch check, so it must return a Boolean.
     */
    public final ServiceValueSupplier dragSupplier;
    public final FrameLayout content;
    public final OverlayHost host;
    public final DragPositionListener positionUpdater;
    public Function0<?> callback;
    public boolean dragging;
    public float downRawX;
    public float downRawY;
    /**
     * startX and points hold the overlay window's x and y at the down event. They are taken from
     * service.overlayLayoutParams, or 0 when those are null.
     */
    public float startX;
    public float points;

    public FloatingKeyboardView(WeikeInputMethodService inputMethodService, Context context, ServiceValueSupplier supplier, boolean dragEnabled, OverlayHost host, DragPositionListener positionUpdater) {
        super(context);
        this.service = inputMethodService;
        this.dragSupplier = supplier;
        this.host = host;
        this.positionUpdater = positionUpdater;
        this.content = new FrameLayout(context);
        // Lets this view draw itself even though it is a container.
        this.setWillNotDraw(false);
        this.setClipToOutline(false);
        FrameLayout frameLayout = this.content;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        this.addView(frameLayout, layoutParams);
        // The button color and its rounded 19 dp background follow the service theme, with grey
        // tones for DarkMode.DARK and lighter ones otherwise.
        if (dragEnabled) {
            ImageView button = new ImageView(context);
            button.setImageResource(2131165283);
            button.setColorFilter(inputMethodService.keyboardTheme == DarkMode.DARK ? Color.rgb(190, 190, 192) : Color.rgb(105, 105, 112));
            button.setPadding(inputMethodService.dp(9), inputMethodService.dp(9), inputMethodService.dp(9), inputMethodService.dp(9));
            GradientDrawable backgroundDrawable = new GradientDrawable();
            backgroundDrawable.setShape(0);
            backgroundDrawable.setCornerRadius((float)inputMethodService.dp(19));
            backgroundDrawable.setColor(inputMethodService.keyboardTheme == DarkMode.DARK ? Color.rgb(44, 44, 46) : Color.rgb(235, 235, 239));
            button.setBackground(backgroundDrawable);
            button.setContentDescription("Hide floating keyboard");
            button.setOnClickListener(new ActionClickListener(this, 1));
            layoutParams = new FrameLayout.LayoutParams(inputMethodService.dp(38), inputMethodService.dp(38), 8388661);
            layoutParams.topMargin = inputMethodService.dp(10);
            layoutParams.setMarginEnd(inputMethodService.dp(7));
            this.addView(button, layoutParams);
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        boolean result;
        // On a down event the gesture is taken from children only when dragging is allowed and the
        // touch lies in the top-left handle region. For later events it is taken only while a drag
        // is in progress, so taps elsewhere still reach the keys.
        if (motionEvent.getActionMasked() == 0) {
            result = (Boolean) this.dragSupplier.invoke() && motionEvent.getX() <= (float)this.service.dp(156) && motionEvent.getY() <= (float)this.service.dp(58);
        } else {
            result = this.dragging;
        }
        return result;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        boolean dragEnabled = (Boolean) this.dragSupplier.invoke() && motionEvent.getX() <= (float)this.service.dp(156) && motionEvent.getY() <= (float)this.service.dp(58);
        switch(motionEvent.getActionMasked()) {
            // Returning false here when the touch is outside the handle region or dragging is off
            // means Android sends this view no more events for that gesture.
            case 0:
                this.dragging = dragEnabled;
                this.downRawX = motionEvent.getRawX();
                this.downRawY = motionEvent.getRawY();
                WindowManager.LayoutParams params = this.service.overlayLayoutParams;
                this.startX = params != null ? (float)params.x : 0.0F;
                params = this.service.overlayLayoutParams;
                this.points = params != null ? (float)params.y : 0.0F;
                return this.dragging;
            case 2:
                if (this.dragging) {
                    // New position = start + (current raw − down raw). For example, a window at x
                    // 100 touched at raw x 300 and moved to raw x 340 goes to x 140. Raw
                    // coordinates are used because the view itself moves with the window.
                    this.positionUpdater.invoke((int) (motionEvent.getRawX() + this.startX - this.downRawX), (int) (motionEvent.getRawY() + this.points - this.downRawY));
                }
                return true;
            case 1:
            // Up and cancel both end the drag, then fall through to return true.
            case 3:
                this.dragging = false;
            default:
        }
        return true;
    }
}
