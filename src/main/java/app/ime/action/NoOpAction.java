package app.ime.action;

import com.weike.ime.MainActivity;

/**
 * This action has no effect and returns the same unit value as the other actions.
 */
public final class NoOpAction implements x0.a_2 {
    @Override
    public final Object a() {
        int requestCode = MainActivity.REQUEST_CODE;
        return k0.g_2.a;
    }
}
