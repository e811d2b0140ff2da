/*
 * A zero-argument callback with two behaviours picked by variant. Variant 0 empties the text of an
 * EditText target and returns Unit. Any other variant returns the target itself cast to
 * ModelEndpointConfig.
 */
package app.ime.action;

import android.widget.EditText;

import app.dictionary.ModelEndpointConfig;

import com.weike.ime.MainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClearTextAction implements Function0 {

    public final int variant;

    public final Object target;

    public ClearTextAction(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        Object obj = this.target;
        switch (this.variant) {
            case 0:
                int i = MainActivity.version;
                ((EditText) obj).getText().clear();
                return Unit.INSTANCE;
            default:
                return (ModelEndpointConfig) obj;
        }
    }
}
