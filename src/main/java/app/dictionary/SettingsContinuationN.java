/*
 * Suspension frame for SettingsStore.removeEntry; it keeps a store and a key string together with
 * the resumed value and a label.
 */
package app.dictionary;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SettingsContinuationN extends ContinuationImpl {
    public SettingsStore settings;
    public String key;
    public Object value;
    public final SettingsStore settings2;
    public int label;

    public SettingsContinuationN(SettingsStore settings, ContinuationImpl continuation) {
        super(continuation);
        this.settings2 = settings;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Sets label's sign bit and resumes removeEntry with a null key argument and this frame.
        this.label |= Integer.MIN_VALUE;
        return this.settings2.removeEntry(null, this);
    }
}
