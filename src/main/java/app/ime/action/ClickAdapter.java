/*
 * Wraps a no-argument Kotlin function as an Android click listener, so a tap on the view runs it.
 */
package app.ime.action;

import android.view.View;

import com.weike.ime.MainActivity;
import kotlin.jvm.functions.Function0;

/**
 * Every kind runs the same action.invoke(), so instances that differ only in kind behave the same.
 */
public final class ClickAdapter implements View.OnClickListener {
    public final Function0 action;
    public final int kind;

    /**
     * kind only selects a switch branch and is not range-checked; values outside 0 to 4 take the
     * default branch, which also just invokes action.
     */
    public ClickAdapter(Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        Function0 action = this.action;
        switch (this.kind) {
            case 0: {
                int requestCode = MainActivity.REQUEST_CODE;
                // The clicked view is not passed on, and the function's return value is dropped.
                action.invoke();
                return;
            }
            case 1: {
                int requestCode = MainActivity.REQUEST_CODE;
                action.invoke();
                return;
            }
            case 2: {
                int requestCode = MainActivity.REQUEST_CODE;
                action.invoke();
                return;
            }
            case 3: {
                int requestCode = MainActivity.REQUEST_CODE;
                action.invoke();
                return;
            }
            case 4: {
                int requestCode = MainActivity.REQUEST_CODE;
                action.invoke();
                return;
            }
            default: {
                int requestCode = MainActivity.REQUEST_CODE;
                action.invoke();
                return;
            }
        }
    }
}
