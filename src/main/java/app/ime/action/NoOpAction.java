/*
 * Does nothing when invoked and returns Unit, for callers that need a Function0 with no effect.
 */
package app.ime.action;

import com.weike.ime.MainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoOpAction implements Function0 {
    @Override
    public final Object invoke() {
        int requestCode = MainActivity.REQUEST_CODE;
        return Unit.INSTANCE;
    }
}
