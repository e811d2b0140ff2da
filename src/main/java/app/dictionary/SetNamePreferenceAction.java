package app.dictionary;

/**
 * Stores the dark mode's constant name as a string.
 */
public final class SetNamePreferenceAction extends q0.g_2 implements x0.p_2 {
    public Object preferences;
    public final SettingsStore keys;
    public final DarkMode value;

    public SetNamePreferenceAction(SettingsStore settingsStore, DarkMode darkMode, o0.d_2 continuation) {
        this.keys = settingsStore;
        this.value = darkMode;
        super(2, continuation);
    }

    @Override
    public final Object c(Object preferences, Object continuation) {
        return ((SetNamePreferenceAction) m((K.b_2) preferences, (o0.d_2) continuation)).o(k0.g_2.a);
    }

    @Override
    public final o0.d_2 m(Object preferences, o0.d_2 continuation) {
        // A fresh copy per invocation keeps the preferences of separate runs apart.
        SetNamePreferenceAction setNamePreferenceAction = new SetNamePreferenceAction(this.keys, this.value, continuation);
        setNamePreferenceAction.preferences = preferences;
        return setNamePreferenceAction;
    }

    @Override
    public final Object o(Object result) {
        Y0.c_2.J(result);
        ((K.b_2) this.preferences).e(this.keys.nameKey, this.value.name());
        return k0.g_2.a;
    }
}
