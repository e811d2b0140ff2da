package app.dictionary;

import G0.StringsKt;
import x0.Function1;
import y0.FunctionReferenceImpl;
import y0.Intrinsics;

/**
 * Singleton function reference to the "trim" function on String, for use wherever a Function1 is
 * expected.
 */
public final class TrimFunction extends FunctionReferenceImpl implements Function1 {
    public static final TrimFunction INSTANCE = new TrimFunction(1, StringsKt.class, "trim", "trim(Ljava/lang/String;)Ljava/lang/String;", 1);

    public TrimFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override // x0.Function1
    public final Object invoke(Object obj) {
        String str = (String)obj;
        // A null argument is rejected here before StringsKt.p0 is reached.
        Intrinsics.e(str, "p0");
        return StringsKt.p0(str).toString();
    }
}
