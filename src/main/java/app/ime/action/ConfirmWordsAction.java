/*
 * When invoked, hands the activity, the input field, the word list and the shared status counter
 * to the submit-input task and returns Unit.
 */
package app.ime.action;

import android.widget.EditText;

import com.weike.ime.MainActivity;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

public final class ConfirmWordsAction implements Function0 {
    public final MainActivity activity;
    public final EditText input;
    public final List words;
    public final Ref.IntRef status;

    public ConfirmWordsAction(MainActivity mainActivity, EditText editText, List list, Ref.IntRef status) {
        this.activity = mainActivity;
        this.input = editText;
        this.words = list;
        this.status = status;
    }

    @Override
    public final Object invoke() {
        int requestCode = MainActivity.REQUEST_CODE;
        MainActivity mainActivity = this.activity;
        // Nothing is read or changed here; the task receives the same list and IntRef references
        // this action holds.
        SubmitInputTaskKt.launchSubmitInputTask(mainActivity, this.input, this.words, this.status);
        return Unit.INSTANCE;
    }
}
