package app.ime.action;

import android.widget.EditText;

import com.weike.ime.MainActivity;

import java.util.List;

/**
 * This click action passes the input field, word list and status holder to a SubmitInputTask. It
 * reads nothing itself, so the field's text is not captured here.
 */
public final class ConfirmWordsAction implements x0.a_2 {
    public final MainActivity activity;
    public final EditText input;
    public final List words;
    public final y0.n_2 status;

    public ConfirmWordsAction(MainActivity mainActivity, EditText editText, List list, y0.n_2 status) {
        this.activity = mainActivity;
        this.input = editText;
        this.words = list;
        this.status = status;
    }

    @Override
    public final Object a() {
        int requestCode = MainActivity.REQUEST_CODE;
        MainActivity mainActivity = this.activity;
        H0.z_2.k(androidx.lifecycle.I_2.e(mainActivity), null, null, new SubmitInputTask(mainActivity, this.input, this.words, this.status, null), 3);
        return k0.g_2.a;
    }
}
