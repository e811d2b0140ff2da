package app.ime.action;

import android.widget.EditText;

import app.dictionary.ModelEndpointConfig;

import com.weike.ime.MainActivity;

/**
 * Variant 0 casts target to EditText, empties it and returns unit. Any other variant returns
 * target cast to ModelEndpointConfig. A target of the wrong type throws ClassCastException.
 */
public final class ClearTextAction implements x0.a_2 {

    public final int variant;

    public final Object target;

    public ClearTextAction(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object a() {
        Object obj = this.target;
        switch (this.variant) {
            case 0:
                int i = MainActivity.version;
                ((EditText) obj).getText().clear();
                return k0.g_2.a;
            default:
                return (ModelEndpointConfig) obj;
        }
    }
}
