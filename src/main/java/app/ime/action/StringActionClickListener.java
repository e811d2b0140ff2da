/*
 * Forwards a click to the activity's runAction with the action string fixed at construction, so
 * one listener class can serve any button tied to a named action; the clicked view is ignored.
 */
package app.ime.action;

import android.view.View;

import com.weike.ime.MainActivity;

public final class StringActionClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final String action;

    public StringActionClickListener(MainActivity mainActivity, String str) {
        this.activity = mainActivity;
        this.action = str;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int state = MainActivity.sharedState;
        this.activity.runAction(this.action);
    }
}
