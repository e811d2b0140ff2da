/*
 * Function object that wraps Kotlin's String trim for use as a Function1; one shared instance is
 * kept in INSTANCE.
 */
package app.dictionary;

import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class TrimFunction extends FunctionReferenceImpl implements Function1 {
    public static final TrimFunction INSTANCE = new TrimFunction(1, StringsKt.class, "trim", "trim(Ljava/lang/String;)Ljava/lang/String;", 1);

    public TrimFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        String str = (String)obj;
        Intrinsics.checkNotNullParameter(str, "p0");
        // Strips leading and trailing whitespace: "  ab c " gives "ab c". A null argument throws
        // at the check above.
        return StringsKt.trim(str).toString();
    }
}
