package app.textmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Releases a call. Both kinds call e() on the same call, so kind only picks the branch.
 */
public final class CallReleaseAction implements Function0 {
    public final int kind;
    public final U0.i call;

    public CallReleaseAction(U0.i call, int kind) {
        this.kind = kind;
        this.call = call;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.call.e();
                return Unit.INSTANCE;
            default:
                this.call.e();
                return Unit.INSTANCE;
        }
    }
}
