package app.textmodel;

import kotlin.Unit;
import okhttp3.Call;
import kotlin.jvm.functions.Function0;

/**
 * Releases a call. Both kinds call cancel() on the same call, so kind only picks the branch.
 */
public final class CallReleaseAction implements Function0 {
    public final int kind;
    public final Call call;

    public CallReleaseAction(Call call, int kind) {
        this.kind = kind;
        this.call = call;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.call.cancel();
                return Unit.INSTANCE;
            default:
                this.call.cancel();
                return Unit.INSTANCE;
        }
    }
}
