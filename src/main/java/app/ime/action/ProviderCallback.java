package app.ime.action;

import android.widget.EditText;
import android.widget.TextView;

import com.weike.ime.MainActivity;

import app.dictionary.AiProvider;

/**
 * This callback runs when an AI provider is chosen. It forwards the captured views and holders to
 * MainActivity.applyProvider, always passing true as the last argument.
 */
public final class ProviderCallback implements x0.l_2 {
    public final y0.p_2 apiUrlHolder;
    public final MainActivity activity;
    public final boolean flag;
    public final EditText urlField;
    public final TextView statusView;
    public final y0.p_2 keyHolder;
    public final EditText keyField;

    public ProviderCallback(y0.p_2 apiUrlHolder, MainActivity mainActivity, boolean flag, EditText editText, TextView textView, y0.p_2 keyHolder, EditText editText2) {
        this.apiUrlHolder = apiUrlHolder;
        this.activity = mainActivity;
        this.flag = flag;
        this.urlField = editText;
        this.statusView = textView;
        this.keyHolder = keyHolder;
        this.keyField = editText2;
    }

    @Override
    public final Object h(Object obj) {
        // An argument that is not an AiProvider throws ClassCastException here.
        AiProvider aiProvider = (AiProvider) obj;
        int requestCode = MainActivity.REQUEST_CODE;
        y0.h_2.e(aiProvider, "provider");
        y0.p_2 apiUrlHolder = this.apiUrlHolder;
        EditText editText = this.urlField;
        TextView textView = this.statusView;
        y0.p_2 keyHolder = this.keyHolder;
        EditText editText2 = this.keyField;
        MainActivity.applyProvider(apiUrlHolder, this.activity, this.flag, editText, textView, keyHolder, editText2, aiProvider, true);
        return k0.g_2.a;
    }
}
