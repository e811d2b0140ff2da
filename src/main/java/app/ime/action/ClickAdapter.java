package app.ime.action;

import android.view.View;

import com.weike.ime.MainActivity;

/**
 * Every kind runs the same action.a(), so instances that differ only in kind behave the same.
 */
public final class ClickAdapter implements View.OnClickListener {
    public final x0.a_2 action;
    public final int kind;

    public ClickAdapter(x0.a_2 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        x0.a_2 action = this.action;
        switch (this.kind) {
            case 0: {
                int requestCode = MainActivity.REQUEST_CODE;
                action.a();
                return;
            }
            case 1: {
                int requestCode = MainActivity.REQUEST_CODE;
                action.a();
                return;
            }
            case 2: {
                int requestCode = MainActivity.REQUEST_CODE;
                action.a();
                return;
            }
            case 3: {
                int requestCode = MainActivity.REQUEST_CODE;
                action.a();
                return;
            }
            case 4: {
                int requestCode = MainActivity.REQUEST_CODE;
                action.a();
                return;
            }
            default: {
                int requestCode = MainActivity.REQUEST_CODE;
                action.a();
                return;
            }
        }
    }
}
