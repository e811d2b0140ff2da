package app.ime.action;

import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.weike.ime.MainActivity;

import app.dictionary.ModelEndpointConfig;

/**
 * This checks the endpoint fields first. An invalid config only shows a toast; a valid one
 * disables the test button and starts TestConnectionTask.
 */
public final class TestConnectionAction implements x0.a_2 {
    public final MainActivity activity;
    public final y0.p_2 holder;
    public final EditText urlField;
    public final EditText keyField;
    public final EditText modelField;
    public final y0.p_2 keyHolder;
    public final q0.g_2 source;

    public TestConnectionAction(MainActivity mainActivity, y0.p_2 holder, EditText editText, EditText editText2, EditText editText3, y0.p_2 keyHolder, x0.p_2 source) {
        this.activity = mainActivity;
        this.holder = holder;
        this.urlField = editText;
        this.keyField = editText2;
        this.modelField = editText3;
        this.keyHolder = keyHolder;
        this.source = (q0.g_2) source;
    }

    @Override
    public final Object a() {
        final ModelEndpointConfig buildConfig = MainActivity.buildConfig(this.urlField, this.keyField, this.modelField, this.keyHolder);
        MainActivity mainActivity = this.activity;
        mainActivity.getClass();
        String validateConfig = MainActivity.validateConfig(buildConfig);
        if (validateConfig != null) {
            Toast.makeText(mainActivity, validateConfig, 0).show();
        } else {
            Object obj = this.holder.b;
            if (obj != null) {
                ((Button) obj).setEnabled(false);
                Object obj2 = this.holder.b;
                if (obj2 != null) {
                    ((Button) obj2).setText("测试中");
                    H0.z_2.k(androidx.lifecycle.I_2.e(mainActivity), null, null, new TestConnectionTask((x0.p_2) this.source, buildConfig, this.holder, mainActivity, null), 3);
                } else {
                    y0.h_2.h("testButton");
                    throw null;
                }
            } else {
                y0.h_2.h("testButton");
                throw null;
            }
        }
        return k0.g_2.a;
    }
}
