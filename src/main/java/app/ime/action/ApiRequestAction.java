package app.ime.action;

import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.weike.ime.MainActivity;

import java.io.Serializable;

import app.textmodel.ErrorMessages;
import app.dictionary.ModelEndpointConfig;

/**
 * The y0.p_2-source constructor gives kind 0, which reads the model list. The x0.q_2-source
 * constructor gives kind 1, which saves the config. source is cast back to match its kind.
 */
public final class ApiRequestAction implements x0.a_2 {
    public final int kind;
    public final MainActivity activity;
    public final EditText keyField;
    public final y0.p_2 holder;
    public final EditText urlField;
    public final Serializable source;
    public final EditText modelField;

    public ApiRequestAction(MainActivity mainActivity, EditText editText, EditText editText2, EditText editText3, y0.p_2 holder, x0.q_2 source) {
        this.kind = 1;
        this.activity = mainActivity;
        this.urlField = editText;
        this.keyField = editText2;
        this.modelField = editText3;
        this.holder = holder;
        this.source = (q0.g_2) source;
    }

    @Override
    public final Object a() {
        String message;
        int kind = this.kind;
        y0.p_2 layoutHolder = this.holder;
        Serializable serializable = this.source;
        final MainActivity mainActivity = this.activity;
        switch (kind) {
            case 0: {
                final ModelEndpointConfig buildConfig = MainActivity.buildConfig(this.urlField, this.keyField, this.modelField, (y0.p_2) serializable);
                mainActivity.getClass();
                String url = buildConfig.url;
                String apiKey = buildConfig.apiKey;
                // result starts out holding the invalid-key exception. Only a loop that passes
                // every character replaces it, so a key over 512 characters or with a rejected
                // character keeps that error.
                Object result = Y0.c_2.p(new IllegalArgumentException("接口密钥格式无效"));
                try {
                    if (G0.j_2.b0(url) || G0.j_2.b0(apiKey)) {
                        throw new IllegalArgumentException("请先填写接口地址和接口密钥");
                    }
                    // The key is accepted only if it is at most 512 chars and none of them is rejected
                    if (apiKey.length() <= 512) {
                        int i = 0;
                        while (true) {
                            if (i < apiKey.length()) {
                                if (a.a_2.F(apiKey.charAt(i))) {
                                    break;
                                } else {
                                    i++;
                                }
                            } else {
                                // Only whether this step succeeds matters below. ReadModelsTask
                                // receives buildConfig, not this string.
                                result = G0.j_2.g0(ErrorMessages.INSTANCE.normalize(url), "/chat/completions") + "/models";
                                break;
                            }
                        }
                    }
                } catch (Throwable th) {
                    result = Y0.c_2.p(th);
                }
                Throwable error = k0.d_2.a(result);
                if (error != null) {
                    message = error.getMessage();
                } else {
                    message = null;
                }
                if (message != null) {
                    Toast.makeText(mainActivity, message, 0).show();
                } else {
                    Object obj = layoutHolder.b;
                    if (obj != null) {
                        ((Button) obj).setEnabled(false);
                        Object obj2 = layoutHolder.b;
                        if (obj2 != null) {
                            ((Button) obj2).setText("读取中");
                            final EditText editText = this.modelField;
                            H0.z_2.k(androidx.lifecycle.I_2.e(mainActivity), null, null, new ReadModelsTask(buildConfig, layoutHolder, mainActivity, editText, null), 3);
                        } else {
                            y0.h_2.h("readModelsButton");
                            throw null;
                        }
                    } else {
                        y0.h_2.h("readModelsButton");
                        throw null;
                    }
                }
                return k0.g_2.a;
            }
            default: {
                ModelEndpointConfig buildConfig2 = MainActivity.buildConfig(this.urlField, this.keyField, this.modelField, layoutHolder);
                mainActivity.getClass();
                // A non-null return is an error message. Only null goes on to save.
                String validateConfig = MainActivity.validateConfig(buildConfig2);
                if (validateConfig != null) {
                    Toast.makeText(mainActivity, validateConfig, 0).show();
                } else {
                    H0.z_2.k(androidx.lifecycle.I_2.e(mainActivity), null, null, new SaveTextTask((x0.q_2) (q0.g_2) serializable, buildConfig2, layoutHolder, mainActivity, null), 3);
                }
                return k0.g_2.a;
            }
        }
    }

    public ApiRequestAction(MainActivity mainActivity, y0.p_2 holder, EditText editText, EditText editText2, EditText editText3, y0.p_2 source) {
        this.kind = 0;
        this.activity = mainActivity;
        this.holder = holder;
        this.urlField = editText;
        this.keyField = editText2;
        this.modelField = editText3;
        this.source = source;
    }
}
