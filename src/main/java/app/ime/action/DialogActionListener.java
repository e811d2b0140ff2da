/*
 * Handles a dialog click in one of two ways chosen by kind: kind 0 launches a removal task for the
 * payload string on the owning MainActivity, and any other kind writes the list item at the
 * clicked position into an EditText.
 */
package app.ime.action;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.EditText;

import com.weike.ime.MainActivity;

import java.util.List;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final KeyEvent.Callback owner;
    public final Object payload;

    public DialogActionListener(KeyEvent.Callback callback, Object obj, int i) {
        this.kind = i;
        this.owner = callback;
        this.payload = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        KeyEvent.Callback callback = this.owner;
        Object obj = this.payload;
        switch (this.kind) {
            case 0:
                int state = MainActivity.sharedState;
                MainActivity mainActivity = (MainActivity) callback;
                RemoveEntryTaskKt.launchRemoveEntryTask(mainActivity, (String) obj);
                return;
            default:
                ((EditText) callback).setText((CharSequence) ((List) obj).get(i));
                return;
        }
    }
}
