package app.dictionary;

/**
 * Stores a boolean under booleanKey. Each run works on a fresh copy bound to its own preferences
 * and continuation.
 */
public final class SetBooleanPreferenceAction extends q0.g_2 implements x0.p_2 {
    public Object preferences;
    public final SettingsStore keys;
    public final boolean value;

    public SetBooleanPreferenceAction(SettingsStore settingsStore, boolean value, o0.d_2 continuation) {
        this.keys = settingsStore;
        this.value = value;
        super(2, continuation);
    }

    @Override
    public final Object c(Object preferences, Object continuation) {
        // Binds the arguments through m, then runs the body.
        return ((SetBooleanPreferenceAction) m((K.b_2) preferences, (o0.d_2) continuation)).o(k0.g_2.a);
    }

    @Override
    public final o0.d_2 m(Object preferences, o0.d_2 continuation) {
        // Copies keys and value so the original instance's preferences field is never overwritten.
        SetBooleanPreferenceAction setBooleanPreferenceAction = new SetBooleanPreferenceAction(this.keys, this.value, continuation);
        setBooleanPreferenceAction.preferences = preferences;
        return setBooleanPreferenceAction;
    }

    @Override
    public final Object o(Object result) {
        Y0.c_2.J(result);
        ((K.b_2) this.preferences).e(this.keys.booleanKey, this.value);
        return k0.g_2.a;
    }
}
