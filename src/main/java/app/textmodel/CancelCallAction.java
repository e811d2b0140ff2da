package app.textmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Kinds 0 to 2 call cancel() on an okhttp3.Call. Any other kind passes Unit to a CancellableContinuation. A target
 * of the wrong type for its kind throws ClassCastException.
 */
public final class CancelCallAction implements Function1 {
    public final int kind;
    public final Object target;

    public CancelCallAction(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument must be a Throwable or null, or the cast throws.
        Throwable th = (Throwable) obj;
        switch (this.kind) {
            case 0:
                ((okhttp3.Call) this.target).cancel();
                return Unit.INSTANCE;
            case 1:
                ((okhttp3.Call) this.target).cancel();
                return Unit.INSTANCE;
            case 2:
                ((okhttp3.Call) this.target).cancel();
                return Unit.INSTANCE;
            default:
                Unit unit = Unit.INSTANCE;
                ((kotlinx.coroutines.CancellableContinuation) this.target).resumeWith(unit);
                return unit;
        }
    }
}
