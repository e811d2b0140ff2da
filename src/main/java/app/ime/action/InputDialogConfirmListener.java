/*
 * Confirms a word-saving dialog: the main input is trimmed and, unless blank, passed with the
 * spinner and the second input to a save task launched on the activity.
 */
package app.ime.action;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Spinner;

import com.weike.ime.MainActivity;
import kotlin.text.StringsKt;

public final class InputDialogConfirmListener implements DialogInterface.OnClickListener {
    public final EditText textInput;
    public final MainActivity activity;
    public final Spinner spinner;
    public final EditText extraInput;

    public InputDialogConfirmListener(EditText textInput, MainActivity mainActivity, Spinner spinner, EditText extraInput) {
        this.textInput = textInput;
        this.activity = mainActivity;
        this.spinner = spinner;
        this.extraInput = extraInput;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int state = MainActivity.sharedState;
        MainActivity mainActivity = this.activity;
        // The save task receives text without leading or trailing whitespace, while extraInput is
        // passed as the view itself rather than as read-out text.
        String text = StringsKt.trim(this.textInput.getText().toString()).toString();
        // Blank text (StringsKt.isBlank) is dropped without any feedback, so the click does
        // nothing.
        if (StringsKt.isBlank(text)) {
            return;
        }
        SaveWordTaskKt.launchSaveWordTask(this.spinner, mainActivity, text, this.extraInput);
    }
}
