/*
 * Backs two buttons of a model-endpoint form with one no-argument action whose kind picks the job.
 * Both kinds first build a ModelEndpointConfig from the URL, key and model fields plus a holder.
 * Kind 0 checks the URL and key locally and shows a short toast on any problem. Otherwise it
 * disables and relabels the button held in holder, then hands the config to the model-reading
 * task. Kind 1 asks MainActivity.validateConfig for an error message and either toasts it or
 * starts the save task with the stored suspend function.
 */
package app.ime.action;

import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.weike.ime.MainActivity;

import java.io.Serializable;

import app.textmodel.ErrorMessages;
import app.dictionary.ModelEndpointConfig;
import kotlin.ResultKt;
import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

/**
 * The Ref.ObjectRef-source constructor gives kind 0, which reads the model list. The Function3-source
 * constructor gives kind 1, which saves the config. source is cast back to match its kind.
 */
public final class ApiRequestAction implements Function0 {
    /**
     * Set only by the chosen constructor, to 0 or 1; invoke treats every value other than 0 as the
     * save path.
     */
    public final int kind;
    public final MainActivity activity;
    public final EditText keyField;
    /**
     * For kind 0 its element must be the read button by the time invoke runs; for kind 1 it goes
     * to buildConfig and to the save task.
     */
    public final Ref.ObjectRef holder;
    public final EditText urlField;
    /**
     * Typed Serializable because both Ref.ObjectRef and SuspendLambda fit it; a value of the wrong
     * type for the kind fails with ClassCastException inside invoke.
     */
    public final Serializable source;
    public final EditText modelField;

    /**
     * The cast to SuspendLambda throws ClassCastException at construction unless the Function3 is
     * a suspend lambda, so only such lambdas may be passed here.
     */
    public ApiRequestAction(MainActivity mainActivity, EditText editText, EditText editText2, EditText editText3, Ref.ObjectRef holder, Function3 source) {
        this.kind = 1;
        this.activity = mainActivity;
        this.urlField = editText;
        this.keyField = editText2;
        this.modelField = editText3;
        this.holder = holder;
        this.source = (SuspendLambda) source;
    }

    @Override
    public final Object invoke() {
        String message;
        int kind = this.kind;
        Ref.ObjectRef layoutHolder = this.holder;
        Serializable serializable = this.source;
        final MainActivity mainActivity = this.activity;
        switch (kind) {
            case 0: {
                // For kind 0 the extra argument to buildConfig is the source reference, not
                // holder, which carries the button instead.
                final ModelEndpointConfig buildConfig = MainActivity.buildConfig(this.urlField, this.keyField, this.modelField, (Ref.ObjectRef) serializable);
                mainActivity.getClass();
                String url = buildConfig.url;
                String apiKey = buildConfig.apiKey;
                // Starts as a failure, so leaving the key loop early, or skipping it for a key
                // longer than 512 chars, keeps this invalid-key error in place.
                Object result = ResultKt.createFailure(new IllegalArgumentException("接口密钥格式无效"));
                try {
                    // Blank checks come first, so an empty URL or key reports the fill-in message
                    // rather than the key-format one; the exception is caught below and becomes
                    // the failure value.
                    if (StringsKt.isBlank(url) || StringsKt.isBlank(apiKey)) {
                        throw new IllegalArgumentException("请先填写接口地址和接口密钥");
                    }
                    // The key is accepted only if it is at most 512 chars and none of them is rejected
                    if (apiKey.length() <= 512) {
                        int i = 0;
                        while (true) {
                            if (i < apiKey.length()) {
                                // A single whitespace character, such as a space pasted inside the
                                // key, ends the scan and keeps the failure.
                                if (CharsKt.isWhitespace(apiKey.charAt(i))) {
                                    break;
                                } else {
                                    i++;
                                }
                            } else {
                                // Reached only after every character passed; if normalize returns
                                // a URL ending in /v1/chat/completions, the success value ends in
                                // /v1/models instead.
                                result = StringsKt.removeSuffix(ErrorMessages.INSTANCE.normalize(url), "/chat/completions") + "/models";
                                break;
                            }
                        }
                    }
                } catch (Throwable th) {
                    // Any throwable from the blank check or from normalize becomes the failure
                    // value instead of escaping invoke.
                    result = ResultKt.createFailure(th);
                }
                // The message comes from the failure's exception; a success leaves message null
                // and takes the read path.
                Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
                if (error != null) {
                    message = error.getMessage();
                } else {
                    message = null;
                }
                if (message != null) {
                    // 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(mainActivity, message, 0).show();
                } else {
                    // The button must be set before invoke; a null element throws
                    // UninitializedPropertyAccessException naming readModelsButton.
                    Object obj = layoutHolder.element;
                    if (obj != null) {
                        ((Button) obj).setEnabled(false);
                        Object obj2 = layoutHolder.element;
                        if (obj2 != null) {
                            ((Button) obj2).setText("读取中");
                            final EditText editText = this.modelField;
                            // The button is disabled and shows the loading label before the task
                            // starts, so taps on it do nothing while it stays disabled; the task
                            // gets the config, holder, activity and model field.
                            ReadModelsTaskKt.launchReadModelsTask(buildConfig, layoutHolder, mainActivity, editText);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("readModelsButton");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("readModelsButton");
                        throw null;
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                // For kind 1, holder is both the extra argument to buildConfig and the state
                // passed to the save task.
                ModelEndpointConfig buildConfig2 = MainActivity.buildConfig(this.urlField, this.keyField, this.modelField, layoutHolder);
                mainActivity.getClass();
                // A non-null return is a user-facing error; it is shown as a short toast and stops
                // the save.
                String validateConfig = MainActivity.validateConfig(buildConfig2);
                if (validateConfig != null) {
                    Toast.makeText(mainActivity, validateConfig, 0).show();
                } else {
                    SaveTextTaskKt.launchSaveTextTask((Function3) serializable, buildConfig2, layoutHolder, mainActivity);
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Kind 0 constructor; the extra Ref.ObjectRef is stored as given, without a cast.
     */
    public ApiRequestAction(MainActivity mainActivity, Ref.ObjectRef holder, EditText editText, EditText editText2, EditText editText3, Ref.ObjectRef source) {
        this.kind = 0;
        this.activity = mainActivity;
        this.holder = holder;
        this.urlField = editText;
        this.keyField = editText2;
        this.modelField = editText3;
        this.source = source;
    }
}
