/*
 * Deferred view update posted as a Runnable; kind selects which change to apply to the captured
 * AnimatedView when it runs. The kinds clear the highlight, accept a pending answer tap, clear a
 * stale answer, start a 200 ms animation, or end a dismiss by restoring full scale.
 */
package app.ime.keyboard;

import android.animation.ValueAnimator;
import android.graphics.RectF;
import android.view.animation.AccelerateDecelerateInterpolator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class KeyboardUpdateTask implements Runnable {
    public final int kind;
    public final AnimatedView keyboardView;

    public KeyboardUpdateTask(AnimatedView animatedView, int i) {
        this.kind = i;
        this.keyboardView = animatedView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = kind;
        AnimatedView animatedView = keyboardView;
        switch (i) {
            case 0:
                animatedView.highlightRect = null;
                animatedView.invalidate();
                break;
            case 1:
                PendingAnswerTap learningQuery = animatedView.pendingQuery;
                if (learningQuery != null) {
                    Function0 function0 = learningQuery.onAccept;
                    RectF rect = learningQuery.rect;
                    // Accepts only if the tap still stands: the pending rect is still the
                    // highlighted one and the view is not pressed, animating or hidden. Otherwise
                    // the task does nothing, as it also does when there is no pending query.
                    if (function0 != null && Intrinsics.areEqual(animatedView.highlightRect, rect) && !animatedView.pressed && !animatedView.animating && !animatedView.hidden) {
                        // View state is set and refreshed before onAccept runs, so the callback
                        // sees the answer already shown and collapsed.
                        animatedView.answerVisible = true;
                        animatedView.expanded = false;
                        animatedView.answerRect = rect;
                        animatedView.refresh(true);
                        animatedView.setMode(12);
                        function0.invoke();
                        animatedView.invalidate();
                    }
                } else {
                    break;
                }
                break;
            case 2:
                if (StringsKt.isBlank(animatedView.inputText)) {
                    // Clears the answer only when the input is blank and progress has fallen to
                    // 0.01 or less; at 0.5 it is kept.
                    if (animatedView.progress <= 0.01f) {
                        animatedView.answerText = "";
                    }
                }
                break;
            case 3:
                ValueAnimator valueAnimatorOfFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
                valueAnimatorOfFloat.setDuration(200L);
                valueAnimatorOfFloat.setInterpolator(new AccelerateDecelerateInterpolator());
                // Each frame of the 0 to 1 animation goes to ViewAnimationListener kind 4.
                valueAnimatorOfFloat.addUpdateListener(new ViewAnimationListener(animatedView, 4));
                valueAnimatorOfFloat.start();
                break;
            default:
                animatedView.dismissing = false;
                animatedView.scale = 1.0f;
                animatedView.invalidate();
                break;
        }
    }
}
