package app.dictionary;

/**
 * Stores the layout's constant name as a string.
 */
public final class SetEnumPreferenceAction extends q0.g_2 implements x0.p_2 {
    public Object preferences;
    public final SettingsStore keys;
    public final CandidateLayout value;

    public SetEnumPreferenceAction(SettingsStore settingsStore, CandidateLayout candidateLayout, o0.d_2 continuation) {
        this.keys = settingsStore;
        this.value = candidateLayout;
        super(2, continuation);
    }

    @Override
    public final Object c(Object preferences, Object continuation) {
        return ((SetEnumPreferenceAction) m((K.b_2) preferences, (o0.d_2) continuation)).o(k0.g_2.a);
    }

    @Override
    public final o0.d_2 m(Object preferences, o0.d_2 continuation) {
        // A fresh copy per invocation keeps the preferences of separate runs apart.
        SetEnumPreferenceAction setEnumPreferenceAction = new SetEnumPreferenceAction(this.keys, this.value, continuation);
        setEnumPreferenceAction.preferences = preferences;
        return setEnumPreferenceAction;
    }

    @Override
    public final Object o(Object result) {
        Y0.c_2.J(result);
        ((K.b_2) this.preferences).e(this.keys.enumKey, this.value.name());
        return k0.g_2.a;
    }
}
