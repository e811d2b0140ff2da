/*
 * Function object that trims leading and trailing whitespace from a String, used as a step when
 * mapping a sequence. One shared INSTANCE serves all callers.
 */
package app.dictionary;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TrimAdapter extends FunctionReferenceImpl implements Function1 {

    public static final TrimAdapter INSTANCE = new TrimAdapter(1, StringsKt.class, "trim", "trim(Ljava/lang/String;)Ljava/lang/String;", 1);

    public TrimAdapter(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj) {
        String p1 = (String) obj;
        // A null argument throws here, reported under the name p0.
        Intrinsics.checkNotNullParameter(p1, "p0");
        CharSequence charSequenceTrim = StringsKt.trim(p1);
        // trim returns a CharSequence, so toString turns it back into a String.
        return charSequenceTrim.toString();
    }
}
