package app.dictionary;

import java.util.List;

/**
 * Stores the whole list under linesKey as a single string.
 */
public final class SetJoinedLinesAction extends q0.g_2 implements x0.p_2 {
    public Object preferences;
    public final List lines;
    public final SettingsStore keys;

    public SetJoinedLinesAction(SettingsStore settingsStore, List lines, o0.d_2 continuation) {
        this.keys = settingsStore;
        this.lines = lines;
        super(2, continuation);
    }

    @Override
    public final Object c(Object preferences, Object continuation) {
        return ((SetJoinedLinesAction) m((K.b_2) preferences, (o0.d_2) continuation)).o(k0.g_2.a);
    }

    @Override
    public final o0.d_2 m(Object preferences, o0.d_2 continuation) {
        // A fresh copy per invocation keeps the preferences of separate runs apart.
        SetJoinedLinesAction setJoinedLinesAction = new SetJoinedLinesAction(this.keys, this.lines, continuation);
        setJoinedLinesAction.preferences = preferences;
        return setJoinedLinesAction;
    }

    @Override
    public final Object o(Object result) {
        Y0.c_2.J(result);
        ((K.b_2) this.preferences).e(this.keys.linesKey, l0.k_2.R(this.lines, "\n", null, null, null, 62));
        return k0.g_2.a;
    }
}
