package app.ime.action;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Spinner;

import com.weike.ime.MainActivity;

/**
 * Confirm button of the word dialog. It hands the typed text, the spinner and the extra field to
 * SaveWordTask.
 */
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
        String text = G0.j_2.p0(this.textInput.getText().toString()).toString();
        // Text that satisfies G0.j_2.b0 is dropped without any feedback, so the click does
        // nothing.
        if (G0.j_2.b0(text)) {
            return;
        }
        H0.z_2.k(androidx.lifecycle.I_2.e(mainActivity), null, null, new SaveWordTask(this.spinner, mainActivity, text, this.extraInput, null), 3);
    }
}
