/*
 * Receives a chosen AiProvider and applies it through MainActivity.applyProvider. It passes along
 * the URL and key holders, the two edit fields, the status view and the stored flag. The last
 * argument is always true.
 */
package app.ime.action;

import android.widget.EditText;
import android.widget.TextView;

import com.weike.ime.MainActivity;

import app.dictionary.AiProvider;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ProviderCallback implements Function1 {
    public final Ref.ObjectRef apiUrlHolder;
    public final MainActivity activity;
    public final boolean flag;
    public final EditText urlField;
    public final TextView statusView;
    public final Ref.ObjectRef keyHolder;
    public final EditText keyField;

    public ProviderCallback(Ref.ObjectRef apiUrlHolder, MainActivity mainActivity, boolean flag, EditText editText, TextView textView, Ref.ObjectRef keyHolder, EditText editText2) {
        this.apiUrlHolder = apiUrlHolder;
        this.activity = mainActivity;
        this.flag = flag;
        this.urlField = editText;
        this.statusView = textView;
        this.keyHolder = keyHolder;
        this.keyField = editText2;
    }

    @Override
    public final Object invoke(Object obj) {
        AiProvider aiProvider = (AiProvider) obj;
        int requestCode = MainActivity.REQUEST_CODE;
        // A null provider throws NullPointerException naming provider before anything is applied.
        Intrinsics.checkNotNullParameter(aiProvider, "provider");
        Ref.ObjectRef apiUrlHolder = this.apiUrlHolder;
        EditText editText = this.urlField;
        TextView textView = this.statusView;
        Ref.ObjectRef keyHolder = this.keyHolder;
        EditText editText2 = this.keyField;
        MainActivity.applyProvider(apiUrlHolder, this.activity, this.flag, editText, textView, keyHolder, editText2, aiProvider, true);
        return Unit.INSTANCE;
    }
}
