package app.dictionary;

import java.util.LinkedHashMap;

/**
 * Performs a read, modify and write of one entry in the map stored under mapKey.
 */
public final class UpdatePackStateAction extends q0.g_2 implements x0.p_2 {
    public Object preferences;
    public final SettingsStore keys;
    public final String key;
    public final AppEntry value;

    public UpdatePackStateAction(SettingsStore settingsStore, String key, AppEntry appEntry, o0.d_2 continuation) {
        this.keys = settingsStore;
        this.key = key;
        this.value = appEntry;
        super(2, continuation);
    }

    @Override
    public final Object c(Object preferences, Object continuation) {
        return ((UpdatePackStateAction) m((K.b_2) preferences, (o0.d_2) continuation)).o(k0.g_2.a);
    }

    @Override
    public final o0.d_2 m(Object preferences, o0.d_2 continuation) {
        UpdatePackStateAction updatePackStateAction = new UpdatePackStateAction(this.keys, this.key, this.value, continuation);
        updatePackStateAction.preferences = preferences;
        return updatePackStateAction;
    }

    @Override
    public final Object o(Object result) {
        Y0.c_2.J(result);
        K.b_2 mutablePreferences = (K.b_2) this.preferences;
        // A missing value is parsed as an empty string rather than failing.
        String stored = (String) mutablePreferences.c(this.keys.mapKey);
        // The map is a LinkedHashMap, so putting an existing key replaces its value but keeps its
        // position.
        LinkedHashMap mutableMap = l0.w_2.Y(SettingsStore.parse(this.keys, stored == null ? "" : stored));
        mutableMap.put(this.key, this.value);
        // The entries are written back one per line, joined with a newline.
        mutablePreferences.e(this.keys.mapKey, l0.k_2.R(mutableMap.entrySet(), "\n", null, null, new H0.s_2(2), 30));
        return k0.g_2.a;
    }
}
