/*
 * Runs a connection test for the model endpoint form when invoked. It builds a ModelEndpointConfig
 * from the URL, key and model fields plus keyHolder, then shows any validateConfig message as a
 * short toast. If there is no message, it disables and relabels the test button held in holder. It
 * then starts the test task with the stored suspend function, the config, holder and activity.
 */
package app.ime.action;

import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.weike.ime.MainActivity;

import app.dictionary.ModelEndpointConfig;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class TestConnectionAction implements Function0 {
    public final MainActivity activity;
    public final Ref.ObjectRef holder;
    public final EditText urlField;
    public final EditText keyField;
    public final EditText modelField;
    public final Ref.ObjectRef keyHolder;
    /**
     * The constructor's cast throws ClassCastException unless the Function2 is a suspend lambda;
     * invoke casts it back to Function2 for the task.
     */
    public final SuspendLambda source;

    public TestConnectionAction(MainActivity mainActivity, Ref.ObjectRef holder, EditText editText, EditText editText2, EditText editText3, Ref.ObjectRef keyHolder, Function2 source) {
        this.activity = mainActivity;
        this.holder = holder;
        this.urlField = editText;
        this.keyField = editText2;
        this.modelField = editText3;
        this.keyHolder = keyHolder;
        this.source = (SuspendLambda) source;
    }

    @Override
    public final Object invoke() {
        final ModelEndpointConfig buildConfig = MainActivity.buildConfig(this.urlField, this.keyField, this.modelField, this.keyHolder);
        MainActivity mainActivity = this.activity;
        mainActivity.getClass();
        String validateConfig = MainActivity.validateConfig(buildConfig);
        if (validateConfig != null) {
            Toast.makeText(mainActivity, validateConfig, 0).show();
        } else {
            // holder must contain the test button by now; a null element throws
            // UninitializedPropertyAccessException naming testButton, after validation passed but
            // before the task starts.
            Object obj = this.holder.element;
            if (obj != null) {
                ((Button) obj).setEnabled(false);
                Object obj2 = this.holder.element;
                if (obj2 != null) {
                    ((Button) obj2).setText("测试中");
                    TestConnectionTaskKt.launchTestConnectionTask((Function2) this.source, buildConfig, this.holder, mainActivity);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("testButton");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("testButton");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}
