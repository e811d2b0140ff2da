/*
 * Function object that wraps Kotlin's isNotBlank wherever a Function1 is required; one shared
 * instance is kept in INSTANCE.
 */
package app.dictionary;

import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class NotBlankPredicate extends FunctionReferenceImpl implements Function1 {
    public static final NotBlankPredicate INSTANCE = new NotBlankPredicate(1, StringsKt.class, "isNotBlank", "isNotBlank(Ljava/lang/CharSequence;)Z", 1);

    public NotBlankPredicate(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        String str = (String)obj;
        Intrinsics.checkNotNullParameter(str, "p0");
        // True when the string has any non-whitespace character: "  a " gives true and "   " gives
        // false. A null argument throws first.
        return !StringsKt.isBlank(str);
    }
}
