package app.dictionary;

/**
 * Function object wrapping trim. The single shared INSTANCE is used to trim each line of a text
 * import.
 */
public final class TrimAdapter extends y0.g_2 implements x0.l_2 {

    public static final TrimAdapter INSTANCE = new TrimAdapter(1, G0.j_2.class, "trim", "trim(Ljava/lang/String;)Ljava/lang/String;", 1);

    public TrimAdapter(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object h(Object obj) {
        String p1 = (String) obj;
        y0.h_2.e(p1, "p0");
        CharSequence charSequenceTrim = G0.j_2.p0(p1);
        // Converts back to String so the next pipeline step receives Strings, not CharSequences.
        return charSequenceTrim.toString();
    }
}
